/*
 * Shows one worker's attendance for a month: a calendar with marked days, summary counts, and the
 * check-in records of a selected day. The work id comes from the fragment arguments, and the
 * current month is set on lazy load before the presenter is asked for the monthly summary. Paging
 * the calendar rebuilds the month string, clears the detail list and reloads the summary. Clicking
 * a day sets the date string and loads that day's records. Presenter results return through the
 * contract view callbacks, which fill the summary views, the calendar marks and the list.
 */
package com.zenvevel.attendance.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerAttendanceComponent
import com.zenvevel.attendance.di.module.AttendanceModule
import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.attendance.entity.DayE
import com.zenvevel.attendance.entity.MonthlySummaryE
import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.mvp.presenter.AttendancePresenter
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttendanceDetail
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.calendarview.CalendarView
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_fragment_attendance.*
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class AttendanceFragment : IBaseFragment<AttendancePresenter>(),
    AttendanceContract.View,
    BaseQuickAdapter.OnItemChildClickListener,
    View.OnClickListener,
    OnPagerChangeListener {

    companion object {
        /**
         * Stores workId in the arguments bundle so that onLazyLoad can read it back. A fragment
         * built without this factory has null arguments, and the !! in onLazyLoad then throws.
         */
        fun newInstance(workId: Int): AttendanceFragment {
            val bundle = Bundle()
            bundle.putInt("workId", workId)
            val fragment = AttendanceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var adapterAttendanceDetail: AdapterAttendanceDetail

    /**
     * Created in initData and reused on every day click to turn the clicked year, month and day
     * into a timestamp.
     */
    private var calendar: Calendar? = null

    private var mWorkId = 0
    /**
     * The year-month string sent with the summary query. mDate is the day string sent with the
     * detail query, and only a day click sets it.
     */
    private var mMonth = ""
    private var mDate = ""

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerAttendanceComponent.builder().appComponent(appComponent)
            .attendanceModule(AttendanceModule(this)).build().inject(this)
    }

    override fun initView(): Int = R.layout.attend_fragment_attendance

    override fun initData(savedInstanceState: Bundle?) {
        calendar = Calendar.getInstance()
        listView.layoutManager = LinearLayoutManager(activity)
        adapterAttendanceDetail.setOnItemChildClickListener(this)
        listView.adapter = adapterAttendanceDetail
        // Turned off so the list scrolls together with its enclosing layout rather than on its
        // own.
        listView.isNestedScrollingEnabled = false
        listView.setHasFixedSize(true)
        initCalendarView()
    }

    private fun initCalendarView() {
        btnLast.setOnClickListener(this)
        btnNext.setOnClickListener(this)

        calendarView.setOnPagerChangeListener(this)
        calendarView.init()
        calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(year: Int, month: Int, day: Int) {
                // Calendar months are 0-based, so the listener's 1-based month is reduced by one:
                // month 5 sets Calendar month 4.
                calendar?.set(year, month - 1, day)
                mDate = TimeUtil.getLongDate(calendar?.timeInMillis!!)
                loadListData()
            }
        })
    }

    override fun onLazyLoad() {
        // Throws if the fragment has no arguments; newInstance supplies them.
        mWorkId = arguments?.getInt("workId")!!
        // Starts from this month, as the zero-padded year-month string onPagerChanged also uses.
        mMonth = TimeUtil.getToday("yyyy-MM")
        loadMonthlySummaryData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val e = adapterAttendanceDetail.data[position]
        when (view?.id) {
            R.id.btnViewPicture -> {
                // duty_file_server is cast to ArrayList<String> for the preview intent, so at
                // runtime it must be of that type.
                launchActivity(PicturePreviewActivity.newIntent(activity!!, e.duty_file_server as ArrayList<String>))
            }
        }
    }

    /**
     * The arrow buttons only page the calendar and clear the detail list; the summary reload
     * happens in onPagerChanged.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLast -> {
                calendarView.lastMonth()
                adapterAttendanceDetail.setNewData(null)
            }
            R.id.btnNext -> {
                calendarView.nextMonth()
                adapterAttendanceDetail.setNewData(null)
            }
        }
    }

    override fun onPagerChanged(date: IntArray) {
        // date holds the year, then the 1-based month. Month 3 is zero-padded to 03, so the string
        // matches the yyyy-MM form set in onLazyLoad.
        mMonth = "${date[0]}-${String.format(Locale.CHINA, "%02d", date[1])}"
        tvTime.text = "${date[0]}${getString(R.string.year)}${String.format(Locale.CHINA, "%02d", date[1])}${getString(R.string.month)}"
        // Clears the records of the previously selected day, since that day belongs to the old
        // month.
        adapterAttendanceDetail.setNewData(null)
        loadMonthlySummaryData()
    }

    private fun loadMonthlySummaryData() {
        // Nothing is sent while mPresenter is null.
        mPresenter?.queryAccountMonthlySummary(mWorkId, mMonth)
    }

    private fun loadListData() {
        // Passes the date before the work id, the reverse of the argument order in the summary
        // query.
        mPresenter?.queryAttendanceDetail(mDate, mWorkId)
    }

    /**
     * Fills the last check-in time and the month and total counts, then marks the days list on the
     * calendar.
     */
    override fun updateMonthlySummaryData(monthlySummaryE: MonthlySummaryE) {
        tvAttendanceFinal.text = monthlySummaryE.duty_last_time
        tvAttendanceMonth.text = monthlySummaryE.month_count.toString()
        tvAttendanceCumulative.text = monthlySummaryE.summary_count.toString()
        setCalendarData(monthlySummaryE.days)
    }

    override fun updateAttendanceListData(list: List<AttendanceDetailE>?) {
        adapterAttendanceDetail.setNewData(list)
    }

    /**
     * When the day has no records, shows a toast and empties the list, so rows of an earlier day
     * do not stay visible.
     */
    override fun attendanceListEmpty() {
        ToastUtil.show(activity!!, getString(R.string.attend_attendance_not))
        adapterAttendanceDetail.setNewData(null)
    }

    // Marks the 1-based days of the month that have attendance
    private fun setCalendarData(result: List<DayE>?) {
        // Returns before markDays, so a null or empty days list leaves the calendar marks as they
        // were.
        if (result == null || result.isEmpty()) return
        val list = ArrayList<Int>()
        // The day number comes from the list position, not from the DayE itself: ok flags at
        // indices 0 and 4 mark days 1 and 5.
        result.forEachIndexed { index, it ->
            if (it.ok) list.add(index + 1)
        }
        calendarView.markDays(list)
    }
}
