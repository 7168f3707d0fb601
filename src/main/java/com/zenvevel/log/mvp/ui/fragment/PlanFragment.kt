package com.zenvevel.log.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.zenvevel.log.mvp.contract.PlanContract
import com.zenvevel.log.mvp.presenter.PlanPresenter
import com.zenvevel.log.mvp.ui.activity.ReportPlanActivity
import com.zenvevel.log.mvp.ui.adapter.AdapterPlan
import com.zenvevel.log.mvp.ui.widget.LogDateChooseMonthView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.log_fragment_plan.*
import org.simple.eventbus.Subscriber
import java.io.Serializable
import javax.inject.Inject

class PlanFragment : IBaseFragment<PlanPresenter>(), PlanContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack,
    LogDateChooseMonthView.OnChooseCallback {

    companion object {
        fun newInstance(areaE: Node): PlanFragment = PlanFragment().apply {
            arguments = Bundle().apply {
                putSerializable("areaE", areaE)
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
    private var areaId = 0
    private var subProjectList: List<SubProjectBuildE> = emptyList()
    private var subProjectStrList = arrayListOf<String>()
    private var curPosition = -1
    private var subPrjPosition = 0

    override fun initData(savedInstanceState: Bundle?) {
        // This cast fails if the fragment was not built through newInstance, which always stores
        // "areaE".
        areaId = (arguments?.getSerializable("areaE") as Node).organ_id

        monthChoose.setCallback(this)

        listPlan.init(
            LinearLayoutManager(activity),
            adapterPlan,
            this,
            this,
            true,
            onItemChildClickCallBack = this
        )
        monthChoose.setRecyclerView(listPlan)
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        curPosition = position
        val data = adapterPlan.data[position] as MonthlyPlanE
        when (clickId) {
            R.id.btnDelete -> DialogUtil.showDialog(
                activity!!,
                getString(R.string.confirm_delete),
                object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        mPresenter?.deleteProgress(data.month_plan_id)
                    }
                }
            )
            // Edit opens ReportPlanActivity with pageType 1 and the existing plan. The picker path
            // uses pageType 0 with the sub-project and month instead.
            R.id.btnEdit -> launchActivity(
                Intent(
                    activity,
                    ReportPlanActivity::class.java
                )
                    .putExtra("areaId", areaId)
                    .putExtra("pageType", 1)
                    .putExtra("monthlyPlanE", data as Serializable)
            )
        }
    }

    /**************************************** 刷新列表 ******************************************/
    override fun onRefresh() {
        page = 0
        loadListData()
    }

    /**
     * Pages are zero-based and page is incremented before the check. With total_pages = 3, pages
     * 0, 1 and 2 load, and reaching 3 marks the list as finished.
     */
    override fun onLoadMore() {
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
            page
        )
    }

    override fun loadListError() {
        listPlan.loadFail()
    }

    override fun updatePlanData(listExt: NetListExt<MonthlyPlanE>) {
        pageCount = listExt.total_pages
        listPlan.notifyData(listExt.result)
    }

    override fun updatePlanFail() {

    }

    /**
     * curPosition still holds the row whose delete button was clicked. The matching sub-project
     * loses its reported flag and suffix, so it can be picked for reporting again.
     */
    override fun deletePlanSuccess() {
        val o = adapterPlan.data[curPosition] as MonthlyPlanE
        val subUnitId = o.sub_unit_id
        if (subProjectList.isNotEmpty()) {
            subProjectList.forEachIndexed { index, e ->
                if (subUnitId == e.sub_unit_id) {
                    subProjectList[index].month_plan = 0
                    subProjectStrList[index] = subProjectList[index].sub_unit_name
                }
            }
        }
        // Deleting the only row on the list reloads it from page 0 instead of removing the row
        // locally.
        if (adapterPlan.data.size == 1) {
            listPlan.forceRefresh()
        } else {
            adapterPlan.remove(curPosition)
        }
    }

    override fun updateTunnelSubProject(list: List<SubProjectBuildE>) {
        subProjectList = list
        subProjectStrList.clear()
        subProjectList.forEach {
            subProjectStrList.add(
                if (it.month_plan == 1) {
                    it.sub_unit_name + "（已上报）"
                } else {
                    it.sub_unit_name
                }
            )
        }

        showSubProjectSelectDialog()
    }

    override fun onChoose(year: Int, month: Int) {
        // Edit and delete are shown only when the selected month is the current month.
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
                    subPrjPosition = position
                    val e = subProjectList[position]
                    // Sub-projects already reported this month are refused with a tip instead of
                    // opening the report screen.
                    if (e.month_plan == 1) {
                        ToastUtil.show(activity, getString(R.string.log_report_tips11))
                        return
                    }
                    launchActivity(
                        Intent(activity, ReportPlanActivity::class.java)
                            .putExtra("pageType", 0)
                            .putExtra("areaId", areaId)
                            .putExtra("subProjectId", e.sub_unit_id)
                            .putExtra("subProjectName", e.sub_unit_name)
                            .putExtra(
                                "date",
                                TimeUtil.getLongDateMultiply1000(
                                    monthChoose.getSelectTime(),
                                    "yyyy-MM"
                                )
                            )
                    )
                }
            }, getString(R.string.log_go_report)
        )
    }

    @Subscriber(tag = "show_monthly_plan_dialog")
    private fun notifyShowDialog(organId: Int) {
        // Every fragment instance receives this event, so only the one for the matching area
        // reacts.
        if (organId != areaId) {
            return
        }
        // New plans can only be reported for the current month, compared as "yyyy-MM" strings.
        if (TimeUtil.getToday("yyyy-MM") != TimeUtil.getLongDateMultiply1000(
                monthChoose.getSelectTime(),
                "yyyy-MM"
            )
        ) {
            ToastUtil.show(activity, "只能上报本月计划")
            return
        }
        // The sub-project list is fetched only while no picker entries are cached. Later requests
        // reuse the cached entries and their reported flags.
        if (subProjectStrList.isEmpty()) {
            mPresenter?.queryTunnelSubUnitBuild(
                areaId,
                TimeUtil.getLongDateMultiply1000(
                    monthChoose.getSelectTime(),
                    "yyyy-MM"
                )
            )
        } else {
            showSubProjectSelectDialog()
        }
    }

    @Subscriber(tag = "update_monthly_plan_list")
    private fun updateList(event: LogReportEvent) {
        // Events for other areas are ignored, because each area has its own fragment instance.
        if (event.areaId != areaId) {
            return
        }
        if (event.updateSubProjectList) {
            // subPrjPosition is the row last picked in the sub-project dialog. This assumes the
            // report came from that pick and that the sub-project lists are already loaded. The
            // picker strings share their indices with subProjectList.
            subProjectList[subPrjPosition].month_plan = 1
            subProjectStrList[subPrjPosition] += "（已上报）"
        }
        listPlan.forceRefresh()
    }

}
