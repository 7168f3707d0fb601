/*
 * Shows tunnel construction progress for one sub-unit project, driven by presenter callbacks.
 * Start-up requests the sub-unit list, and the first result auto-selects the first sub-unit. That
 * selection loads the sub-unit's construction periods and its total progress. The first period's
 * bounds then become the date range for the daily progress query, whose results fill a horizontal
 * list. The flags showUnitDialog and showTimeDialog decide whether a callback auto-fills the first
 * entry or opens a picker, and dates from DateChooseActivity must fall inside the chosen period
 * before the daily query runs again.
 */
package com.zenvevel.lxk3project.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.di.component.DaggerProgressComponent
import com.zenvevel.lxk3project.di.module.ProgressModule
import com.zenvevel.lxk3project.entity.TunnelDailyProgressE
import com.zenvevel.lxk3project.entity.TunnelDurationE
import com.zenvevel.lxk3project.entity.TunnelSubProjectE
import com.zenvevel.lxk3project.entity.TunnelTotalProgressE
import com.zenvevel.lxk3project.mvp.contract.ProgressContract
import com.zenvevel.lxk3project.mvp.presenter.ProgressPresenter
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterProgress
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_progress.*

import javax.inject.Inject

class ProgressActivity: IBaseActivity<ProgressPresenter>(), ProgressContract.View {

    @Inject
    lateinit var adapterProgress: AdapterProgress

    /**
     * When true, the next updateTunnelDuration opens the period picker instead of auto-selecting
     * index 0. It is set when the period row is tapped before periods are loaded, and cleared when
     * another sub-unit is picked.
     */
    private var showTimeDialog = false
    /**
     * Stays false until the first sub-unit result arrives. After that, every sub-unit result opens
     * the picker instead of auto-selecting.
     */
    private var showUnitDialog = false
    private var subProjectId = 0
    /**
     * A value of -1 means nothing is picked yet. The pickers compare against this and ignore a tap
     * on the already-selected position, so no redundant reload happens.
     */
    private var preUnitPosition = -1
    private var preTimePosition = -1
    /**
     * Bounds of the selected construction period, empty until a period is loaded. timeComparison
     * treats an empty bound as open.
     */
    private var minDate = ""
    private var maxDate = ""
    /**
     * Hold the dates from the last DateChooseActivity result. They are assigned before validation,
     * so they keep rejected values too; the query itself reads the text views.
     */
    private var mStartDate = ""
    private var mEndDate = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProgressComponent.builder().appComponent(appComponent).progressModule(ProgressModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_progress

    override fun initData(savedInstanceState: Bundle?) {
        title = ""
        listProgress.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        listProgress.adapter = adapterProgress
        adapterProgress.setEmptyView(R.layout.default_empty_layout, listProgress)

        // The first result lands in updateTunnelSubUnit with showUnitDialog false, so index 0 is
        // auto-selected.
        mPresenter?.queryTunnelSubUnit()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.rlProject -> {
                // If the names are not loaded yet, they are fetched again. Once showUnitDialog is
                // true, that result opens the picker.
                if (mPresenter?.getSubProjectStrList().isNullOrEmpty()) {
                    mPresenter?.queryTunnelSubUnit()
                } else {
                    showSubProjectDialog()
                }
            }
            R.id.llConstructionPeriod -> {
                // With no periods loaded, the flag makes the upcoming updateTunnelDuration open
                // the picker rather than silently take the first period.
                if (mPresenter?.getTimeStrList().isNullOrEmpty()) {
                    showTimeDialog = true
                    getTunnelDuration()
                } else {
                    showConstructionPeriodDialog()
                }
            }
            R.id.llStartEndTime -> {
                // Date picking needs at least one period bound to validate against.
                if (minDate.isEmpty() && maxDate.isEmpty()) {
                    ToastUtil.show(this, getString(R.string.tips_2))
                    return
                }
                val intent = Intent(this, DateChooseActivity::class.java)
                startActivityForResult(intent, 20011)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                20011 -> {
                    // Expects the result extra "data" to be a Pair of start and end dates.
                    val dateRange = data?.getSerializableExtra("data") as Pair<*, *>
                    mStartDate = dateRange.first.toString()
                    // Equal ends mean a single day was chosen. The range then runs from that day
                    // to the period's maxDate, so only the start is validated.
                    if (dateRange.first == dateRange.second) {
                        mEndDate = maxDate
                        if (timeComparison(mStartDate)) {
                            tvStartTime?.text = mStartDate
                            tvEndTime?.text = mEndDate
                            getTunnelDailyProgress()
                        } else {
                            ToastUtil.show(this, getString(R.string.tips_1))
                        }
                    } else {
                        mEndDate = dateRange.second.toString()
                        // Both ends must pass the bounds check. Otherwise a toast is shown and the
                        // displayed range and list stay as they were.
                        if (!timeComparison(mStartDate) || !timeComparison(mEndDate)) {
                            ToastUtil.show(this, getString(R.string.tips_1))
                        } else {
                            tvStartTime?.text = mStartDate
                            tvEndTime?.text = mEndDate
                            getTunnelDailyProgress()
                        }
                    }
                }
            }
        }
    }

    // Checks that the time lies within the bounds of the selected construction period
    private fun timeComparison(time: String): Boolean {
        // Both bounds empty accepts any time. With one bound empty, only the other side is checked
        // through TimeUtil.biggerOrEqual.
        return if (minDate.isEmpty() && maxDate.isEmpty()) {
            true
        } else if (minDate.isEmpty()) {
            TimeUtil.biggerOrEqual(maxDate, time)
        } else if (maxDate.isEmpty()) {
            TimeUtil.biggerOrEqual(time, minDate)
        } else {
            TimeUtil.biggerOrEqual(time, minDate) && TimeUtil.biggerOrEqual(maxDate, time)
        }
    }

    private fun getTunnelDuration() {
        mPresenter?.queryTunnelDurationBuildPart(subProjectId)
    }

    private fun getTunnelDailyProgress() {
        // Reads the dates from the text views, so callers must set tvStartTime and tvEndTime
        // before calling.
        mPresenter?.queryDesignativeTunnelDailyAndMonthStat(tvStartTime.text.toString(), tvEndTime.text.toString(), subProjectId)
    }

    private fun getTunnelTotalProgress() {
        mPresenter?.queryTunnelSubUnitProgressStat(subProjectId)
    }

    override fun updateTunnelSubUnit(list: List<TunnelSubProjectE>) {
        // The first result picks index 0 and requests both its periods and its total progress. The
        // flag then switches later results to the picker.
        if (!showUnitDialog) {
            preUnitPosition = 0
            tvProject.text = list[0].sub_unit_name
            subProjectId = list[0].sub_unit_id
            getTunnelDuration()
            getTunnelTotalProgress()
            showUnitDialog = true
        } else {
            showSubProjectDialog()
        }
    }

    override fun updateTunnelDuration(list: List<TunnelDurationE>) {
        // A fresh sub-unit auto-selects its first period and resets the date range to that
        // period's full span before querying.
        if (!showTimeDialog) {
            preTimePosition = 0
            minDate = mPresenter?.getStartTime(0)!!
            maxDate = mPresenter?.getEndTime(0)!!
            tvConstructionPeriod.text = mPresenter?.getTimeStrList()?.get(0) ?: ""
            tvStartTime.text = minDate
            tvEndTime.text = maxDate
            getTunnelDailyProgress()
        } else {
            showConstructionPeriodDialog()
        }
    }

    override fun updateTunnelDailyProgress(tunnelDailyProgressE: TunnelDailyProgressE) {
        // The pile prefix goes to the adapter together with the new type list, which replaces the
        // shown entries.
        adapterProgress.setUnit(tunnelDailyProgressE.unit_proj_pile_prefix)
        adapterProgress.setNewData(tunnelDailyProgressE.type_list)
    }

    override fun updateTunnelTotalProgress(tunnelTotalProgressE: TunnelTotalProgressE) {
        // Divides actual pile length by planned pile length, with 4 as the precision argument,
        // then scales by 100. For example, 250 over 1000 gives 0.25, shown as 25.
        progressPercent.value = NumberUtil.getStringDivideValue(tunnelTotalProgressE.daily_detail_pile_length, tunnelTotalProgressE.sub_unit_pile_length, 4) * 100
        tvPlan?.text = tunnelTotalProgressE.sub_unit_pile_length
        tvActual?.text = tunnelTotalProgressE.daily_detail_pile_length
        // An empty start leaves the view blank instead of showing the prefix alone; the end below
        // follows the same rule.
        tvStart?.text = if (tunnelTotalProgressE.sub_unit_pile_start.isEmpty()) {
            ""
        } else {
            tunnelTotalProgressE.unit_proj_pile_prefix + tunnelTotalProgressE.sub_unit_pile_start
        }
        tvEnd?.text = if (tunnelTotalProgressE.sub_unit_pile_end.isEmpty()) {
            ""
        } else {
            tunnelTotalProgressE.unit_proj_pile_prefix + tunnelTotalProgressE.sub_unit_pile_end
        }
    }

    private fun showSubProjectDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.select_sub_unit_project), mPresenter?.getSubProjectStrList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                if (preUnitPosition == position) return
                preUnitPosition = position
                tvProject.text = selStr
                subProjectId = mPresenter?.getSubProjectId(position)!!
                // Clearing the flag makes the new sub-unit's first period fill in automatically
                // instead of opening the period picker.
                showTimeDialog = false
                // Periods and total progress are both reloaded for the new subProjectId; the daily
                // query follows once the periods arrive.
                getTunnelDuration()
                getTunnelTotalProgress()
            }
        }, false)
    }

    private fun showConstructionPeriodDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.select_construction_period), mPresenter?.getTimeStrList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                if (preTimePosition == position) return
                preTimePosition = position
                tvConstructionPeriod.text = selStr
                minDate = mPresenter?.getStartTime(position)!!
                maxDate = mPresenter?.getEndTime(position)!!
                // Choosing a period discards any custom range and queries the period's whole span.
                tvStartTime.text = minDate
                tvEndTime.text = maxDate
                getTunnelDailyProgress()
            }
        })
    }
}
