/*
 * Arranges children in rows from left to right, starting a new row when the next child would pass
 * the width. onMeasure and onLayout walk the children with the same rule, so measured height
 * matches where the children are placed. Rows are as tall as their tallest child.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children (keyword labels) out in rows, wrapping to a new row when one is full.
 */
class FlowTvLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is measured against this view's own specs before its width is tested.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A child wider than the whole width still takes a row of its own, since a row is only
            // broken when it holds something.
            if (x + child.measuredWidth > width && x > 0) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            // E.g. width 100 and three children 40 wide: two in row one, the third starts row two.
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // Width is the spec's size; height is the sum of the row heights, fitted to the spec.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Uses r - l, which matches the measured width when the spec was exact.
            if (x + child.measuredWidth > r - l && x > 0) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
