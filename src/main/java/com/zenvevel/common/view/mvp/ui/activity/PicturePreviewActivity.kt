/*
 * Shows a list of picture URLs, one swipeable page each. newIntent puts the list under the "urls"
 * extra, and onCreate reads it back and feeds it to a ViewPager2 adapter whose pages are plain
 * ImageViews. GlideUtil loads each URL into its page, given R.mipmap.app_logo_round as well.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil

/**
 * 图片预览: the pictures it is given, one page each.
 */
class PicturePreviewActivity : AppCompatActivity() {

    companion object {
        /**
         * Starting through newIntent keeps the extra's key the same as the one onCreate reads.
         */
        fun newIntent(context: Context, urls: ArrayList<String>): Intent =
            Intent(context, PicturePreviewActivity::class.java).putStringArrayListExtra("urls", urls)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)
        // Without the extra the list is empty, so the pager shows no pages instead of failing.
        val urls = intent.getStringArrayListExtra("urls") ?: arrayListOf()
        findViewById<ViewPager2>(R.id.viewPager).adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // ViewPager2 needs pages that fill it
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}

            // position runs from 0 to urls.size - 1, as getItemCount says, so urls[position] stays
            // in range.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                GlideUtil.display(this@PicturePreviewActivity, urls[position], holder.itemView as ImageView, R.mipmap.app_logo_round)

            override fun getItemCount(): Int = urls.size
        }
    }
}
