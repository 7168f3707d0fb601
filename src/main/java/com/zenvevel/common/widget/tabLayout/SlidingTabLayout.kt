package com.zenvevel.common.widget.tabLayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zenvevel.common.R

/**
 * A row of tab titles over a pager of fragments: tapping a title shows its page and tells the
 * listener, and the title of the page shown is highlighted. Only the page shown is resumed, so a
 * fragment loads when it is first shown.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var listener: OnTabSelectListener? = null
    private var current: () -> Int = { 0 }
    private var show: (Int) -> Unit = {}

    /** The selected and other titles' colours: tl_textSelectColor and tl_textUnselectColor, for the bar they sit on. */
    private val colors = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout).run {
        intArrayOf(getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#1E88E5")),
            getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#888888"))).also { recycle() }
    }

    /** The adapter of the pager last attached with attachViewPager. */
    lateinit var adapter: FragmentPagerAdapter

    fun attachViewPager(vp: ViewPager, titles: MutableList<String>, fragments: MutableList<Fragment>, fa: FragmentActivity) {
        adapter = object : FragmentPagerAdapter(fa.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        vp.adapter = adapter
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showSelected(position)
            }
        })
        addTitles(titles, { vp.currentItem }, { vp.currentItem = it })
    }

    /** Shows the fragments in the pager, one tab per title. */
    fun attachViewPager2(vp: ViewPager2, titles: MutableList<String>, fragments: MutableList<Fragment>, activity: FragmentActivity) {
        vp.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showSelected(position)
            }
        })
        addTitles(titles, { vp.currentItem }, { vp.currentItem = it })
    }

    fun setOnTabSelectListener(l: OnTabSelectListener) {
        listener = l
    }

    private fun addTitles(titles: List<String>, current: () -> Int, show: (Int) -> Unit) {
        this.current = current
        this.show = show
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                // The 16 px above and below are a minimum height, so a title also fits a lower bar.
                setPadding(24, 0, 24, 0)
                minHeight = lineHeight + 32
                setOnClickListener { select(index) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        showSelected(current())
    }

    private fun select(position: Int) {
        if (current() == position) {
            listener?.onTabReselect(position)
        } else {
            show(position)
            listener?.onTabSelect(position)
        }
    }

    private fun showSelected(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == position) colors[0] else colors[1])
        }
    }

    /** The tab shown; setting it shows that page. */
    var currentTab: Int
        get() = current()
        set(value) = show(value)
}
