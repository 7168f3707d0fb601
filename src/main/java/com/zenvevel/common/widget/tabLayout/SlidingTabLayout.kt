package com.zenvevel.common.widget.tabLayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of tab titles over a pager: tapping a title shows its page, and the title of the page
 * shown is highlighted.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Shows the fragments in the pager, one tab per title. */
    fun attachViewPager2(vp: ViewPager2, titles: MutableList<String>, fragments: MutableList<Fragment>, activity: FragmentActivity) {
        vp.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { vp.currentItem = index }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        select(vp.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == position) Color.parseColor("#1E88E5") else Color.parseColor("#333333"))
        }
    }
}
