/*
 * Lets the user pick a log date on a month calendar and return it to the caller. Each page change
 * updates the month heading and asks the presenter for that month's data for the area. The
 * presenter's replies arrive through setCalendarData or updateWeather, which both mark days on the
 * calendar. Tapping a day ends the activity with RESULT_OK and that day's time in milliseconds
 * under "time".
 */
package com.zenvevel.log.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.calendarview.CalendarView
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogDayCalendarComponent
import com.zenvevel.log.di.module.LogDayCalendarModule
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.zenvevel.log.mvp.presenter.LogDayCalendarPresenter
import com.jess.arms.di.component.AppComponent
import java.util.Calendar
import java.util.Locale

/**
 * 选择日志日期
 */
class LogDayCalendarActivity : IBaseActivity<LogDayCalendarPresenter>(), LogDayCalendarContract.View, View.OnClickListener, OnPagerChangeListener {

    /**
     * Area whose month data is queried; it stays 0 when the intent carries no "areaId" extra.
     */
    private var areaId: Int = 0


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogDayCalendarComponent
                .builder()
                .appComponent(appComponent)
                .logDayCalendarModule(LogDayCalendarModule(this))
                .build()
                .inject(this)

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_log_day_calendar
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = getString(R.string.log_date_picker)
        findViewById<TextView>(R.id.btnRight).visibility = View.GONE

        areaId = intent.getIntExtra("areaId", 0)

        findViewById<ImageView>(R.id.btnLast).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnNext).setOnClickListener(this)

        findViewById<CalendarView>(R.id.calendarView).setOnPagerChangeListener(this)
        findViewById<CalendarView>(R.id.calendarView).init()
        findViewById<CalendarView>(R.id.calendarView).setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(year: Int, month: Int, day: Int) {
                val calendar = Calendar.getInstance()
                // The listener's month is taken as 1-based and Calendar's is 0-based, hence month
                // - 1. Only year, month and day are set, so the hour, minute and second keep the
                // current time of day.
                calendar.set(year, month - 1, day)
                setResult(Activity.RESULT_OK, Intent().putExtra("time", calendar.timeInMillis))
                killMyself()
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnLast -> findViewById<CalendarView>(R.id.calendarView).lastMonth()
            R.id.btnNext -> findViewById<CalendarView>(R.id.calendarView).nextMonth()
        }
    }

    override fun onPagerChanged(date: IntArray) {
        // date[0] is the year and date[1] the month. The month is zero-padded, so month 3 shows as
        // 03 both in the heading and in the year-month key sent to the presenter.
        findViewById<TextView>(R.id.tvTime).text = "${date[0]}年${String.format(Locale.CHINA,"%02d", date[1])}月"
        mPresenter?.queryTunnelDailyWeather(areaId, "${date[0]}-${String.format(Locale.CHINA,"%02d", date[1])}")
    }

    override fun setCalendarData(result: MutableList<ProgressRateRateDailyProgressMonthSummary>) {
        // An empty summary returns early and leaves the existing marks as they are.
        if (result.isEmpty()) return
        val days = mutableListOf<Int>()
        // Entries are read as one per day in order, so index 0 is day 1; with states [0, 2, 1],
        // days 2 and 3 are marked.
        for (index in result.indices) {
            if (result[index].states > 0) days.add(index + 1)
        }
        findViewById<CalendarView>(R.id.calendarView).markDays(days)
    }

    override fun updateWeather(list: MutableList<WeatherE>) {
        val days = mutableListOf<Int>()
        for (item in list) {
            // The day of month is cut from the yyyy-MM-dd build date, so a date ending in -07
            // gives "07" and marks day 7. An empty conversion result is skipped.
            val day = TimeUtil.changeTimeFormat(item.daily_build_date,"yyyy-MM-dd", "dd")
            if (day.isNotEmpty()) days.add(day.toInt())
        }
        // Unlike setCalendarData, an empty list still reaches markDays, with no days.
        findViewById<CalendarView>(R.id.calendarView).markDays(days)
    }
}
