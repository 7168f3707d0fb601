package com.zenvevel.log.mvp.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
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
import com.zenvevel.log.request.RUploadMonthlyPlan
import javax.inject.Inject
import org.simple.eventbus.EventBus

/**
 * Reports (pageType 0) or edits (pageType 1, with "monthlyPlanE") a sub-project's monthly plan:
 * the length planned for each part, from the stake it has reached.
 */
class ReportPlanActivity : IBaseActivity<ReportPlanPresenter>(), ReportPlanContract.View {

    @Inject
    lateinit var adapterReportPlan: AdapterReportPlan
    private var areaId = 0
    private var pageType = 0
    private var monthPlanId = 0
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
        findViewById<RecyclerView>(R.id.listPart).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listPart).adapter = adapterReportPlan
        findViewById<TextView>(R.id.btnRight).setOnClickListener { submit() }
        if (pageType == 1) {
            val plan = intent.getSerializableExtra("monthlyPlanE") as MonthlyPlanE
            monthPlanId = plan.month_plan_id
            subProjectId = plan.sub_unit_id
            subProjectName = plan.sub_unit_name
            mDate = plan.month_plan_date
            title = String.format(getString(R.string.log_monthly_plan_modify), subProjectName)
            adapterReportPlan.setUnit(plan.unit_proj_pile_prefix)
            // The rows are edited from the plan's saved stakes
            adapterReportPlan.setNewData(plan.month_plan_details.onEach { it.new_pile_start = it.month_plan_detail_pile_start; it.new_pile_end = it.month_plan_detail_pile_end }.toMutableList())
        } else {
            subProjectId = intent.getIntExtra("subProjectId", 0)
            subProjectName = intent.getStringExtra("subProjectName") ?: ""
            mDate = intent.getStringExtra("date") ?: ""
            title = String.format(getString(R.string.log_monthly_plan_report), subProjectName)
            mPresenter?.queryTunnelDateBuildPart(subProjectId, mDate)
        }
    }

    override fun updateBuildPart(list: MutableList<MonthPlanDetailE>, entity: ReportProgressPartE) {
        adapterReportPlan.setUnit(entity.unit_proj_pile_prefix)
        adapterReportPlan.setNewData(list)
    }

    private fun submit() {
        // A row's planned stakes are from its start to the end its length reaches
        val details = adapterReportPlan.data.filter { !it.month_plan_detail_pile_length.isNullOrEmpty() }
            .map { it.copy(month_plan_detail_pile_start = it.new_pile_start, month_plan_detail_pile_end = it.new_pile_end) }
        if (details.isEmpty()) {
            ToastUtil.show(this, getString(R.string.please_complete_one))
            return
        }
        mPresenter?.uploadTunnelMonthPlan(RUploadMonthlyPlan(monthPlanId, areaId, subProjectId, subProjectName, mDate, details), pageType)
    }

    override fun uploadSuccess() {
        EventBus.getDefault().post(LogReportEvent(areaId, pageType == 0), "update_monthly_plan_list")
        killMyself()
    }
}
