package com.zenvevel.common.widget.datechooseview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.widget.RefreshRecyclerView
import java.util.Calendar

/**
 * A strip of a calendar button and seven days, the newest first: tapping a day picks it and
 * tells the callback. selectTime is the picked day in seconds.
 */
class DateChooseDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var selectTime: Long = System.currentTimeMillis() / 1000
        private set
    private val days = mutableListOf<Calendar>()
    private var calendarBtnCallback: OnCalendarBtnCallback? = null
    private var callback: OnDateChooseCallback? = null
    private var recyclerView: RefreshRecyclerView? = null

    init {
        orientation = HORIZONTAL
        setNewData(System.currentTimeMillis())
    }

    fun setCalendarBtnCallback(callback: OnCalendarBtnCallback) {
        calendarBtnCallback = callback
    }

    fun setCallback(callback: OnDateChooseCallback) {
        this.callback = callback
    }

    /** The list that shows the picked day's records. */
    fun setRecyclerView(view: RefreshRecyclerView) {
        recyclerView = view
    }

    /** Rebuilds the strip: the day of these milliseconds first, then the six days before it. */
    fun setNewData(millis: Long) {
        days.clear()
        for (i in 0 until 7) {
            days.add(Calendar.getInstance().apply { timeInMillis = millis; add(Calendar.DAY_OF_MONTH, -i) })
        }
        selectTime = millis / 1000
        removeAllViews()
        addView(TextView(context).apply {
            text = "日历"
            setPadding(24, 24, 24, 24)
            setOnClickListener { calendarBtnCallback?.onCalendarBtnCallback() }
        })
        days.forEachIndexed { index, day ->
            addView(TextView(context).apply {
                text = day.get(Calendar.DAY_OF_MONTH).toString()
                gravity = Gravity.CENTER
                setOnClickListener { choosePosition(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        mark(0)
    }

    /** Picks the day at this position of the strip and tells the callback. */
    fun choosePosition(position: Int) {
        val day = days[position]
        selectTime = day.timeInMillis / 1000
        mark(position)
        callback?.onDateChoose(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
    }

    private fun mark(position: Int) {
        for (i in 1 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i - 1 == position) Color.parseColor("#1E88E5") else Color.parseColor("#333333"))
        }
    }

    interface OnCalendarBtnCallback {
        fun onCalendarBtnCallback()
    }

    interface OnDateChooseCallback {
        fun onDateChoose(year: Int, month: Int, day: Int)
    }
}
