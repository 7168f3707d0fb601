package com.zenvevel.common.widget.calendarview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import java.util.Calendar
import java.util.Locale

/**
 * A month of days, paged with its arrows. Tapping a day starts a choice (chooseType 1, one day);
 * tapping a later day ends it (chooseType 2, a range); a tap after a range starts a new choice.
 * Dates are "yyyy-MM-dd". Listeners hear of day taps and month changes; marked days (those
 * with attendance) are shown in green. The own month header shows only while no pager listener is set.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var chooseType = 0
        private set
    var startDate = ""
        private set
    var endDate = ""
        private set

    private val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val title = TextView(context)
    private val header = LinearLayout(context)
    private val grid = GridLayout(context).apply { columnCount = 7 }
    private var onPagerChangeListener: OnPagerChangeListener? = null
    private var onDayClickListener: OnDayClickListener? = null
    private var markedDays: List<Int> = emptyList()

    init {
        orientation = VERTICAL
        header.addView(arrow("<") { lastMonth() })
        title.gravity = Gravity.CENTER
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(arrow(">") { nextMonth() })
        addView(header)
        addView(grid)
        showMonth()
    }

    private fun arrow(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setPadding(32, 16, 32, 16)
        setOnClickListener { onClick() }
    }

    private fun showMonth() {
        title.text = String.format(Locale.getDefault(), "%d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
        grid.removeAllViews()
        // Blanks centred as the days are, so the first week's row lines up on the same baseline and height
        repeat(month.get(Calendar.DAY_OF_WEEK) - 1) { grid.addView(TextView(context).apply { gravity = Gravity.CENTER }, 0, 0) }
        for (day in 1..month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val date = String.format(Locale.getDefault(), "%s-%02d", title.text, day)
            grid.addView(TextView(context).apply {
                text = day.toString()
                gravity = Gravity.CENTER
                val chosen = date == startDate || date == endDate || (chooseType == 2 && date > startDate && date < endDate)
                setBackgroundColor(if (chosen) Color.parseColor("#1E88E5") else if (day in markedDays) Color.parseColor("#C8E6C9") else Color.TRANSPARENT)
                setTextColor(if (chosen) Color.WHITE else Color.parseColor("#333333"))
                setOnClickListener {
                    choose(date)
                    onDayClickListener?.onDayClick(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day)
                }
            }, 0, 0)
        }
    }

    /**
     * A day is a seventh of the calendar's own width (a dialog's is narrower than the screen) and,
     * where the height is bounded, no more than a sixth of what a shown header leaves, so six weeks fit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        header.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
        var size = MeasureSpec.getSize(widthMeasureSpec) / 7
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
            size = minOf(size, (MeasureSpec.getSize(heightMeasureSpec) - if (header.visibility == GONE) 0 else header.measuredHeight) / 6)
        for (i in 0 until grid.childCount) grid.getChildAt(i).layoutParams.run { width = size; height = size }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun choose(date: String) {
        if (chooseType == 1 && date > startDate) {
            endDate = date
            chooseType = 2
        } else {
            startDate = date
            endDate = ""
            chooseType = 1
        }
        showMonth()
    }

    /** A caller that hears of month changes shows the month and its arrows itself. */
    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        onPagerChangeListener = listener
        header.visibility = GONE
    }

    fun setOnDayClickListener(listener: OnDayClickListener) {
        onDayClickListener = listener
    }

    /** Shows the current month and tells the pager listener which month that is. */
    fun init() {
        showMonth()
        onPagerChangeListener?.onPagerChanged(intArrayOf(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1))
    }

    fun lastMonth() {
        month.add(Calendar.MONTH, -1)
        markedDays = emptyList()
        init()
    }

    fun nextMonth() {
        month.add(Calendar.MONTH, 1)
        markedDays = emptyList()
        init()
    }

    /** Marks these days (1-based) of the month shown. */
    fun markDays(days: List<Int>) {
        markedDays = days
        showMonth()
    }
}
