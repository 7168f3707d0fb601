/*
 * Shows an area's monthly plans, or its week plans when built with the week flag, in a paged,
 * refreshable list, and lets the user delete, edit or report plans. The presenter answers queries
 * through the View callbacks: updatePlanData fills the list, deletePlanSuccess drops a row, and
 * updateTunnelSubProject caches the area's sub-projects and opens a picker. Event-bus messages
 * open that picker or refresh the list after a report, and each instance ignores messages for
 * another area or plan kind. subProjectList and subProjectStrList stay index-aligned, and
 * subPrjPosition remembers the picked sub-project until the report event marks it.
 */
package com.zenvevel.log.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerPlanComponent
import com.zenvevel.log.di.module.PlanModule
import com.zenvevel.log.entity.LogReportEvent
import com.zenvevel.log.entity.MonthlyPlanE
import com.zenvevel.log.entity.SubProjectBuildE
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.mvp.contract.PlanContract
import com.zenvevel.log.mvp.presenter.PlanPresenter
import com.zenvevel.log.mvp.ui.activity.ReportPlanActivity
import com.zenvevel.log.mvp.ui.adapter.AdapterPlan
import com.zenvevel.log.mvp.ui.adapter.AdapterWeekPlan
import com.zenvevel.log.mvp.ui.widget.LogDateChooseMonthView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.log_fragment_plan.*
import org.simple.eventbus.Subscriber
import java.util.Calendar
import javax.inject.Inject

/**
 * The monthly plans of an area, or with "week" its week plans: the plans of every week, reported
 * for the current week (named by its Monday).
 */
class PlanFragment : IBaseFragment<PlanPresenter>(), PlanContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack,
    LogDateChooseMonthView.OnChooseCallback {

    companion object {
        /**
         * The two arguments are read back by initData under the same keys; week defaults to false,
         * which means monthly plans.
         */
        fun newInstance(areaE: Node, week: Boolean = false): PlanFragment = PlanFragment().apply {
            arguments = Bundle().apply {
                putSerializable("areaE", areaE)
                putBoolean("week", week)
            }
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerPlanComponent.builder().appComponent(appComponent)
            .planModule(PlanModule(this)).build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.log_fragment_plan

    override fun useEventBus(): Boolean = true

    @Inject
    lateinit var adapterPlan: AdapterPlan
    @Inject
    lateinit var adapterWeekPlan: AdapterWeekPlan
    private var week = false
    /**
     * Picks the adapter by plan kind, so it is only correct after initData has read week.
     */
    private val adapter: BaseAdapter<*>
        get() = if (week) adapterWeekPlan else adapterPlan
    private var areaId = 0
    /**
     * Sub-projects of the area, cached after the first query; the label at the same index in
     * subProjectStrList carries the reported suffix when plan is 1.
     */
    private var subProjectList: List<SubProjectBuildE> = emptyList()
    private var subProjectStrList = arrayListOf<String>()
    /**
     * Row of the last button click, read later by deletePlanSuccess; -1 until a click happens.
     */
    private var curPosition = -1
    private var subPrjPosition = 0

    override fun initData(savedInstanceState: Bundle?) {
        areaId = (arguments?.getSerializable("areaE") as Node).organ_id
        // week must be set before listPlan.init below, since the adapter getter depends on it.
        week = arguments!!.getBoolean("week")

        monthChoose.setCallback(this)
        // The month picker is hidden for week plans, but its selected time is still sent with
        // every query.
        if (week) monthChoose.visibility = View.GONE

        listPlan.init(
            LinearLayoutManager(activity),
            adapter,
            this,
            this,
            true,
            onItemChildClickCallBack = this
        )
        monthChoose.setRecyclerView(listPlan)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        curPosition = position
        // For a week row, plan() converts it to MonthlyPlanE, so both kinds share the same delete
        // and edit path.
        val data = plan(position)
        when (clickId) {
            R.id.btnDelete -> DialogUtil.showDialog(
                activity!!,
                getString(R.string.confirm_delete),
                object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        mPresenter?.deletePlan(data.month_plan_id, week)
                    }
                }
            )
            // Opens the report screen with pageType 1 and this row's plan, while the picker below
            // starts a new report with pageType 0.
            R.id.btnEdit -> launchActivity(
                Intent(
                    activity,
                    ReportPlanActivity::class.java
                )
                    .putExtra("areaId", areaId)
                    .putExtra("pageType", 1)
                    .putExtra("weekPlan", week)
                    .putExtra("monthlyPlanE", data)
            )
        }
    }

    /**************************************** 刷新列表 ******************************************/
    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // Pages count from 0, so with pageCount 3 the next two calls load pages 1 and 2, and the
        // third ends with setNoMore.
        page++
        if (page < pageCount) {
            loadListData()
        } else {
            listPlan.setNoMore()
        }
    }

    override fun onLazyLoad() {}

    override fun loadListData() {
        mPresenter?.queryPlan(
            areaId,
            TimeUtil.getLongDateMultiply1000(monthChoose.getSelectTime(), "yyyy-MM"),
            page,
            week
        )
    }

    override fun loadListError() {
        listPlan.loadFail()
    }

    override fun updatePlanData(listExt: NetListExt<*>) {
        // Keeps the server's page total for onLoadMore.
        pageCount = listExt.total_pages
        listPlan.notifyData(listExt.result)
    }

    override fun updatePlanFail() {

    }

    override fun deletePlanSuccess() {
        val o = plan(curPosition)
        val subUnitId = o.sub_unit_id
        // The deleted plan's sub-project becomes reportable again: its flag is cleared and its
        // label loses the reported suffix.
        if (subProjectList.isNotEmpty()) {
            subProjectList.forEachIndexed { index, e ->
                if (subUnitId == e.sub_unit_id) {
                    subProjectList[index].plan = 0
                    subProjectStrList[index] = subProjectList[index].sub_unit_name
                }
            }
        }
        // Removing the last row would leave an empty list, so the list is reloaded instead;
        // otherwise only the clicked row is dropped.
        if (adapter.data.size == 1) {
            listPlan.forceRefresh()
        } else {
            adapter.remove(curPosition)
        }
    }

    override fun updateTunnelSubProject(list: List<SubProjectBuildE>) {
        subProjectList = list
        subProjectStrList.clear()
        // Labels are built in list order, so a picker position indexes subProjectList directly.
        subProjectList.forEach {
            subProjectStrList.add(
                if (it.plan == 1) {
                    it.sub_unit_name + "（已上报）"
                } else {
                    it.sub_unit_name
                }
            )
        }

        // This answers the query made in notifyShowDialog, so the picker opens once the data
        // arrives.
        showSubProjectSelectDialog()
    }

    override fun onChoose(year: Int, month: Int) {
        // Edit and delete buttons show only when the chosen month equals the current month; only
        // the monthly adapter is told.
        adapterPlan.showEditAndDelete(
            TimeUtil.getToday("yyyy-MM") == TimeUtil.getLongDateMultiply1000(
                monthChoose.getSelectTime(),
                "yyyy-MM"
            )
        )
        listPlan.forceRefresh()
    }

    private fun showSubProjectSelectDialog() {
        DialogUtil.showSinglePickerDialog(activity!!,
            getString(R.string.log_select_sub_project),
            subProjectStrList,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // Kept so that the later report event can mark this sub-project as reported.
                    subPrjPosition = position
                    val e = subProjectList[position]
                    // Sub-projects already reported this month (or week) are refused with a tip
                    // instead of opening the report screen.
                    if (e.plan == 1) {
                        ToastUtil.show(activity, getString(R.string.log_report_tips11))
                        return
                    }
                    launchActivity(
                        Intent(activity, ReportPlanActivity::class.java)
                            .putExtra("pageType", 0)
                            .putExtra("weekPlan", week)
                            .putExtra("areaId", areaId)
                            .putExtra("subProjectId", e.sub_unit_id)
                            .putExtra("subProjectName", e.sub_unit_name)
                            .putExtra("date", planDate())
                    )
                }
            }, getString(R.string.log_go_report)
        )
    }

    @Subscriber(tag = "show_monthly_plan_dialog")
    private fun notifyShowDialog(organId: Int) = notifyShowDialog(organId, false)

    @Subscriber(tag = "show_week_plan_dialog")
    private fun notifyShowWeekDialog(organId: Int) = notifyShowDialog(organId, true)

    private fun notifyShowDialog(organId: Int, weekPlan: Boolean) {
        // Every fragment instance receives this event, so only the one for the matching area and
        // plan kind reacts.
        if (organId != areaId || weekPlan != week) {
            return
        }
        // Monthly plans can only be reported for the current month; week plans skip this check.
        if (!week && TimeUtil.getToday("yyyy-MM") != TimeUtil.getLongDateMultiply1000(
                monthChoose.getSelectTime(),
                "yyyy-MM"
            )
        ) {
            ToastUtil.show(activity, "只能上报本月计划")
            return
        }
        // The first request queries the sub-projects; later requests reuse the cached labels.
        if (subProjectStrList.isEmpty()) {
            mPresenter?.queryTunnelSubUnitBuild(areaId, planDate())
        } else {
            showSubProjectSelectDialog()
        }
    }

    @Subscriber(tag = "update_monthly_plan_list")
    private fun updateList(event: LogReportEvent) = updateList(event, false)

    @Subscriber(tag = "update_week_plan_list")
    private fun updateWeekList(event: LogReportEvent) = updateList(event, true)

    private fun updateList(event: LogReportEvent, weekPlan: Boolean) {
        // Events for other areas (or plan kinds) are ignored, because each has its own fragment
        // instance.
        if (event.areaId != areaId || weekPlan != week) {
            return
        }
        if (event.updateSubProjectList) {
            // subPrjPosition is the sub-project picked before the report, so this relies on the
            // picker having run in this instance.
            subProjectList[subPrjPosition].plan = 1
            subProjectStrList[subPrjPosition] += "（已上报）"
        }
        listPlan.forceRefresh()
    }

    /** The row's plan; a week plan in the monthly plan's shape, as its report screen edits it. */
    private fun plan(position: Int) = adapter.data[position].let { if (it is WeekPlanE) it.asMonthlyPlan() else it as MonthlyPlanE }

    /** The date a new plan is for: the chosen month ("yyyy-MM"), or the Monday of this week. */
    private fun planDate(): String = if (week) {
        // Steps back to Monday: DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Wednesday (4)
        // gives (4+5)%7 = 2 days back, Monday gives 0, and Sunday (1) gives 6, the Monday before.
        TimeUtil.getLongDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7)) }.timeInMillis)
    } else {
        TimeUtil.getLongDateMultiply1000(monthChoose.getSelectTime(), "yyyy-MM")
    }

    /** Whether the sub-project's plan of this fragment's kind (week or month) is reported (1). */
    private var SubProjectBuildE.plan: Int
        get() = if (week) week_plan else month_plan
        set(value) {
            if (week) week_plan = value else month_plan = value
        }

}
