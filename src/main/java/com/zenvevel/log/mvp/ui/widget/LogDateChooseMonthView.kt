package com.zenvevel.log.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.log.R
import java.util.Calendar
import java.util.Locale

/**
 * A month shown as "yyyy年MM月" with arrows to the month before and after; each change tells the
 * callback. The month starts at the current one.
 */
class LogDateChooseMonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val month = Calendar.getInstance()
    private var callback: OnChooseCallback? = null
    private var recyclerView: RefreshRecyclerView? = null
    private val tvMonth: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.log_view_month_choose, this, true)
        tvMonth = findViewById(R.id.tvMonth)
        findViewById<TextView>(R.id.btnLastMonth).setOnClickListener { change(-1) }
        findViewById<TextView>(R.id.btnNextMonth).setOnClickListener { change(1) }
        show()
    }

    private fun change(months: Int) {
        month.add(Calendar.MONTH, months)
        show()
        callback?.onChoose(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
    }

    private fun show() {
        tvMonth.text = String.format(Locale.CHINA, "%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)
    }

    fun setCallback(cb: OnChooseCallback) {
        callback = cb
    }

    /** The list that shows the month's records. */
    fun setRecyclerView(v: RefreshRecyclerView) {
        recyclerView = v
    }

    /** The month shown, in seconds. */
    fun getSelectTime(): Long = month.timeInMillis / 1000

    interface OnChooseCallback {
        fun onChoose(year: Int, month: Int)
    }
}
