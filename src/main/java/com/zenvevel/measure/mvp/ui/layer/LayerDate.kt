/*
 * Shows a centered calendar dialog that closes on an outside touch, the back key or the close
 * button. The calendar view is looked up inside the layer's data binder. That binder also wires
 * the pager listener, the day-click listener and the arrow buttons, so refreshDate and the arrows
 * need it to have run first. Each page change stores the year and month, updates the month label
 * and passes a month string to the month listener.
 */
package com.zenvevel.measure.mvp.ui.layer

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.widget.calendarview.CalendarView
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.zenvevel.measure.R

import java.util.Locale

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 测量 日历 Layer
 * (also 安全 燃气's: with [serverMonth] the month goes to the listener as the server reads it, "yyyy-MM",
 * and [refreshDate] marks days)
 */
class LayerDate(
    aty: FragmentActivity
    , private val listener: OnDayClickListener
    , private val monthChangeListener: OnMonthChangeListener
    , private val serverMonth: Boolean = false
) {

    private val layer: Layer

    /**
     * Year and month last reported by the calendar's pager; both stay 0 until the first page
     * change.
     */
    private var year: Int = 0
    private var month: Int = 0

    fun showDateLayer() {
        this.layer.show()
    }

    fun hideDateLayer() {
        // Dismisses only a layer that is currently showing, so a second call does nothing.
        if (this.layer.isShow) this.layer.dismiss()
    }

    private lateinit var calendarView: CalendarView

    // Marks the days of the shown month that have readings.
    fun refreshDate(days: List<Int>) {
        calendarView.markDays(days)
    }

    init {
        val contentView = LayoutInflater.from(aty).inflate(R.layout.measure_dialog_date, null, false)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Scales the dialog to the screen width: a 1080-pixel screen gives (1080 * 0.6f).toInt() =
        // 648.
        layoutParams.width = (DeviceUtil.getScreenWidth(aty) * 0.6f).toInt()
        contentView.layoutParams = layoutParams

        this.layer = AnyLayer.dialog(aty)
            .contentView(contentView)
            .backgroundColorRes(R.color.color_dialog_background)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .gravity(Gravity.CENTER)
            .bindData(object : Layer.DataBinder {
                override fun bindData(layer: Layer) {
                    calendarView = layer.getView(R.id.calendarView)

                    val tvMonth = layer.getView<TextView>(R.id.tvMonth)
                    calendarView.setOnPagerChangeListener(object : OnPagerChangeListener {
                        override fun onPagerChanged(yearMonth: IntArray) {
                            year = yearMonth[0]
                            month = yearMonth[1]
                            // %02d pads a one-digit month, so month 5 shows as 05 in the label.
                            val yearMonthStr = "$year" + "年" + String.format(Locale.CHINA, "%02d", month) + "月"
                            tvMonth.text = yearMonthStr
                            // When serverMonth is false the listener gets the same text as the
                            // label.
                            monthChangeListener.onMonthChange(if (serverMonth) "$year-" + String.format(Locale.CHINA, "%02d", month) else yearMonthStr)
                        }
                    })
                    calendarView.setOnDayClickListener(listener)
                    // Listeners are attached before init, so any page change that init reports
                    // already reaches the label and the month listener.
                    calendarView.init()
                }
            })
            .onClickToDismiss(R.id.btnClose)
            .onClick(object : Layer.OnClickListener {
                override fun onClick(layer: Layer, view: View) {
                    when (view.id) {
                        // The arrows only page the calendar; the pager listener above then
                        // refreshes the label and notifies the month listener.
                        R.id.btnLeft -> calendarView.lastMonth()
                        R.id.btnRight -> calendarView.nextMonth()
                    }
                }
            }, R.id.btnLeft, R.id.btnRight)
    }

    interface OnMonthChangeListener {
        fun onMonthChange(dateStr: String)
    }

}
