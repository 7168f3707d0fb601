/*
 * Shows one day's attendance list, which can be filtered by date, status and labour team, above
 * three headcount totals. The chosen filters live in tvDate's text, status and teamId. Both the
 * list query and the count query read them, and the counts are fetched only at start and on a date
 * change. The list is paged through page and pageCount: a refresh resets page to 0, load-more
 * steps it, and each reply updates pageCount. Changing any filter calls forceRefresh, and a tapped
 * row opens AttendanceDetailActivity for that worker.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerHomeComponent
import com.zenvevel.attendance.di.module.HomeModule
import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.attendance.entity.AttendanceNumberE
import com.zenvevel.attendance.entity.LaborTeamE
import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.mvp.presenter.HomePresenter
import com.zenvevel.attendance.mvp.ui.adapter.AdapterAttendance
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_activity_home.*
import javax.inject.Inject

class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack {
    @Inject
    lateinit var adapterAttendance: AdapterAttendance

    /**
     * Starts at 0 and is sent as is until a team is picked.
     */
    private var teamId = 0
    /**
     * Holds the picked position in statusList and is sent as the status code, so codes follow the
     * order of the attend_status array.
     */
    private var status = 0
    private var statusList = emptyList<String>()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.attend_labor))
        statusList = resources.getStringArray(R.array.attend_status).toList()
        // The date is set first: init loads the first page at once, filtered by it.
        tvDate.text = TimeUtil.getToday()
        listView.init(LinearLayoutManager(this), adapterAttendance, this, this, true, this)
        getAttendanceNumber()
    }

    private fun getAttendanceNumber() {
        if (mPresenter == null) return
        mPresenter?.queryAttendanceNumber(tvDate.text.toString())
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.rlOrgan -> {
                // The presenter keeps the team names, so the first tap queries them and
                // updateLaborTeamData opens the dialog on reply, while later taps open it at once.
                if (mPresenter?.getTeamStrList().isNullOrEmpty())
                    mPresenter?.queryTeamSelection()
                else
                    showTeamDialog()
            }
            R.id.rlDate -> {
                DialogUtil.showDatePickerDialog(this, object : DatePickerDialog.OnDateSelectedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onDateSelected(dates: IntArray, numDates: Array<String>, date: String) {
                        // The picked date becomes the filter read by both the count query and the
                        // list query.
                        tvDate.text = date
                        getAttendanceNumber()
                        listView.forceRefresh()
                    }

                }, needTime = false)
            }
            R.id.rlStatus -> {
                DialogUtil.showSinglePickDialog(this, getString(R.string.attend_select_attendance_status), statusList, object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        status = position
                        tvStatus.text = selStr
                        listView.forceRefresh()
                    }

                })
            }
        }
    }

    override fun onItemClick(position: Int) {
        // The tapped row's worker_id becomes the "workId" extra that AttendanceDetailActivity
        // reads.
        val item = adapterAttendance.data[position]
        launchActivity(Intent(this, AttendanceDetailActivity::class.java).putExtra("workId", item.worker_id))
    }

    override fun onRefresh() {
        // Pages count from 0.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is advanced before the check; for example, with pageCount 3, pages 1 and 2 load and
        // the next load-more reaches 3 and marks the list as ended.
        page++
        if (page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    override fun loadListData() {
        if (mPresenter == null) return
        mPresenter?.queryAttendanceList(status, tvDate.text.toString(), teamId, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    /**
     * The list argument is unused, because the dialog reads the names back from the presenter.
     */
    override fun updateLaborTeamData(list: List<LaborTeamE>) {
        showTeamDialog()
    }

    override fun updateAttendanceData(listExt: NetListExt<AttendanceE>) {
        // pageCount is refreshed on every reply, so a filter change that alters the page total is
        // honoured on the next load-more.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    override fun updateAttendanceNumber(attendanceNumberE: AttendanceNumberE) {
        tvPresentNumber.text = attendanceNumberE.worker_on_num.toString()
        tvAttendanceNumber.text = attendanceNumberE.worker_duty_num.toString()
        tvNotAttendanceNumber.text = attendanceNumberE.worker_not_duty_num.toString()
    }

    private fun showTeamDialog() {
        // The !! requires a presenter and a loaded name list; both callers reach this only after a
        // non-empty list or a query reply.
        DialogUtil.showSinglePickDialog(this, getString(R.string.attend_select_labor_team), mPresenter?.getTeamStrList()!!, object : DialogUtil.OnItemSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onItemSelected(selStr: String, position: Int) {
                // The dialog position maps to the team id through the presenter, in the same order
                // as the names shown.
                teamId = mPresenter?.getTeamId(position)!!
                tvOrgan.text = selStr
                listView.forceRefresh()
            }
        })
    }
}
