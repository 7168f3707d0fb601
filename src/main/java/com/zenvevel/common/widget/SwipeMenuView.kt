/*
 * Measures the first child to size the row, gives each visible menu child the row's height, and
 * lays the children out end to end so the menu starts past the right edge. Once horizontal
 * movement passes the touch slop, onInterceptTouchEvent takes the gesture from the children and
 * onTouchEvent scrolls the whole group, so scrollX is how much of the menu shows. Both touch
 * methods share downX, lastX and dragging.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A row dragged to the left to reveal its menu: the first child is the content, as wide as the
 * row; the other children are the menu buttons, laid out after it. Let go past half the menu's
 * width, the menu stays open, else it closes.
 */
class SwipeMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeEnable = true
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    /**
     * Sum of the visible menu widths, recomputed on each read; it is also the largest scrollX
     * allowed.
     */
    private val menuWidth: Int
        get() = (1 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }.sumOf { it.measuredWidth }

    /** Enabling or disabling the swipe also closes the menu (a row bound anew starts closed). */
    fun setSwipeEnable(enable: Boolean) {
        swipeEnable = enable
        scrollTo(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val height = resolveSize(content.measuredHeight, heightMeasureSpec)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Each button gets its own layout width with no upper bound, and exactly the content's
            // height.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.layoutParams.width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(resolveSize(content.measuredWidth, widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // A 300 px row with buttons 80 and 60 wide places them at x 300 and 380.
            val width = if (i == 0) r - l else child.measuredWidth
            child.layout(left, 0, left + width, b - t)
            left += width
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                // Stops the parent from taking the gesture back mid-swipe.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving d px left scrolls d px right, clamped: with menuWidth 140 and
                // scrollX 100, a 60 px move stops at 140.
                scrollTo((scrollX + (lastX - ev.x).toInt()).coerceIn(0, menuWidth), 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With menuWidth 140, a scrollX of 71 snaps open and 70 closes.
                scrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
                dragging = false
            }
        }
        return true
    }
}
