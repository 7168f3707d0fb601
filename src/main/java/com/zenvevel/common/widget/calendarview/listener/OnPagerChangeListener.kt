package com.zenvevel.common.widget.calendarview.listener

/**
 * The calendar shows another month: date is [year, 1-based month].
 */
interface OnPagerChangeListener {
    fun onPagerChanged(date: IntArray)
}
