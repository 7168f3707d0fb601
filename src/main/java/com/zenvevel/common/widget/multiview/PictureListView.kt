/*
 * Lays pictures out three to a row, with an inline adapter that loads each URL through GlideUtil
 * into the cell's image view. The grid only grows through addItem, and any tap hands the whole
 * list to the preview screen.
 */
package com.zenvevel.common.widget.multiview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity

/**
 * A grid of pictures by URL: a tap shows them in the picture preview.
 */
class PictureListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val pictureAdapter = object : BaseAdapter<String>(R.layout.item_picture) {
        override fun convert(helper: BaseViewHolder, item: String) {
            GlideUtil.display(mContext, item, helper.getView<ImageView>(R.id.ivPicture), R.mipmap.app_logo_round)
        }
    }

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = pictureAdapter
        // The tapped position is ignored; the preview receives a fresh ArrayList copy of all the
        // adapter's current URLs.
        pictureAdapter.setOnItemClickListener { _, _, _ ->
            context.startActivity(PicturePreviewActivity.newIntent(context, ArrayList(pictureAdapter.data)))
        }
    }

    fun addItem(urls: ArrayList<String>) {
        // Appends after the pictures already shown; nothing here clears or de-duplicates them.
        pictureAdapter.addData(urls)
    }
}
