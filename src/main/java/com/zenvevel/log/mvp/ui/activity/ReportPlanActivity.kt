package com.zenvevel.log.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.LayerKeyboard
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerReportPlanComponent
import com.zenvevel.log.di.module.ReportPlanModule
import com.zenvevel.log.entity.LogReportEvent
import com.zenvevel.log.entity.MonthPlanDetailE
import com.zenvevel.log.entity.MonthlyPlanE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.mvp.contract.ReportPlanContract
import com.zenvevel.log.mvp.presenter.ReportPlanPresenter
import com.zenvevel.log.mvp.ui.adapter.AdapterReportPlan
import com.zenvevel.log.mvp.ui.adapter.AdapterReportWeekPlan
import com.zenvevel.log.request.RUploadMonthlyPlan
import javax.inject.Inject
import org.simple.eventbus.EventBus

/**
 * Reports (pageType 0) or edits (pageType 1, with "monthlyPlanE") a sub-project's monthly plan:
 * the length planned for each part, from the stake it has reached. With "weekPlan" it is a week
 * plan (edited in the monthly plan's shape), on the week plan's rows and ops. A row's 校正 sets its
 * start stake on the stake keypad, within the sub-project's stake range.
 */
class ReportPlanActivity : IBaseActivity<ReportPlanPresenter>(), ReportPlanContract.View, BaseQuickAdapter.OnItemChildClickListener, LayerKeyboard.CallBack {

    @Inject
    lateinit var adapterReportPlan: AdapterReportPlan
    @Inject
    lateinit var adapterReportWeekPlan: AdapterReportWeekPlan
    private var weekPlan = false
    private lateinit var layerKeyboard: LayerKeyboard
    /** The row whose start stake the keypad corrects. */
    private var curPosition = -1
    private val adapter: BaseAdapter<MonthPlanDetailE>
        get() = if (weekPlan) adapterReportWeekPlan else adapterReportPlan
    private var areaId = 0
    private var pageType = 0
    private var planId = 0
    private var subProjectId = 0
    private var subProjectName = ""
    private var mDate = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerReportPlanComponent.builder()
            .appComponent(appComponent)
            .reportPlanModule(ReportPlanModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.log_activity_report_plan

    override fun initData(savedInstanceState: Bundle?) {
        areaId = intent.getIntExtra("areaId", 0)
        pageType = intent.getIntExtra("pageType", 0)
        weekPlan = intent.getBooleanExtra("weekPlan", false)
        layerKeyboard = LayerKeyboard(this, this)
        adapter.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.listPart).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listPart).adapter = adapter
        findViewById<TextView>(R.id.btnRight).setOnClickListener { submit() }
        if (pageType == 1) {
            val plan = intent.getSerializableExtra("monthlyPlanE") as MonthlyPlanE
            planId = plan.month_plan_id
            subProjectId = plan.sub_unit_id
            subProjectName = plan.sub_unit_name
            mDate = plan.month_plan_date
            title = String.format(getString(if (weekPlan) R.string.log_week_plan_modify else R.string.log_monthly_plan_modify), subProjectName)
            setUnit(plan.unit_proj_pile_prefix)
            // The rows are edited from the plan's saved stakes
            adapter.setNewData(plan.month_plan_details.onEach { it.new_pile_start = it.month_plan_detail_pile_start; it.new_pile_end = it.month_plan_detail_pile_end }.toMutableList())
        } else {
            subProjectId = intent.getIntExtra("subProjectId", 0)
            subProjectName = intent.getStringExtra("subProjectName") ?: ""
            mDate = intent.getStringExtra("date") ?: ""
            title = String.format(getString(if (weekPlan) R.string.log_week_plan_report else R.string.log_monthly_plan_report), subProjectName)
        }
        mPresenter?.queryTunnelDateBuildPart(subProjectId, mDate)
    }

    override fun updateBuildPart(list: MutableList<MonthPlanDetailE>, entity: ReportProgressPartE) {
        setUnit(entity.unit_proj_pile_prefix)
        layerKeyboard.setScope(entity.sub_unit_pile_start, entity.sub_unit_pile_end)
        // An edited plan keeps its own rows; the parts only give it the stake range
        if (pageType == 0) adapter.setNewData(list)
    }

    private fun setUnit(unit: String) {
        adapterReportPlan.setUnit(unit)
        adapterReportWeekPlan.setUnit(unit)
        layerKeyboard.setPrefix(unit)
    }

    /** The rows' only child click is their 校正 button. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        curPosition = position
        layerKeyboard.showLayer()
    }

    /** The corrected start stake; the end follows from it and the typed length, as when typing. */
    override fun onDetermine(stakeValue: String) {
        if (!layerKeyboard.atScope(stakeValue)) {
            showMessage(R.string.log_report_tips4)
            return
        }
        adapter.data[curPosition].run {
            new_pile_start = stakeValue
            new_pile_end = NumberUtil.getValueAddLength(stakeValue, month_plan_detail_pile_length ?: "")
        }
        adapter.notifyItemChanged(curPosition)
    }

    private fun submit() {
        // A row's planned stakes are from its start to the end its length reaches
        val details = adapter.data.filter { !it.month_plan_detail_pile_length.isNullOrEmpty() }
            .map { it.copy(month_plan_detail_pile_start = it.new_pile_start, month_plan_detail_pile_end = it.new_pile_end) }
        if (details.isEmpty()) {
            ToastUtil.show(this, getString(R.string.please_complete_one))
            return
        }
        mPresenter?.uploadTunnelMonthPlan(RUploadMonthlyPlan(planId, areaId, subProjectId, subProjectName, mDate, details), pageType, weekPlan)
    }

    override fun uploadSuccess() {
        EventBus.getDefault().post(LogReportEvent(areaId, pageType == 0), if (weekPlan) "update_week_plan_list" else "update_monthly_plan_list")
        killMyself()
    }
}
