package com.zenvevel.common.widget.calendarview.listener

/**
 * A day of the calendar was tapped; month is 1-based.
 */
interface OnDayClickListener {
    fun onDayClick(year: Int, month: Int, day: Int)
}
