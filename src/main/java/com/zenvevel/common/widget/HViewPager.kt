package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swipe paging can be turned off; pages then change only from code.
 */
class HViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var scanScroll = true

    fun setScanScroll(scanScroll: Boolean) {
        this.scanScroll = scanScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scanScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = scanScroll && super.onTouchEvent(ev)
}
