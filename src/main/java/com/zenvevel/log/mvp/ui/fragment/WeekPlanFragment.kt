package com.zenvevel.log.mvp.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jess.arms.di.component.AppComponent
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerWeekPlanComponent
import com.zenvevel.log.di.module.WeekPlanModule
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.mvp.contract.WeekPlanContract
import com.zenvevel.log.mvp.presenter.WeekPlanPresenter
import com.zenvevel.log.mvp.ui.adapter.AdapterWeekPlan
import javax.inject.Inject

/**
 * The week plans of one area, paged.
 */
class WeekPlanFragment : IBaseFragment<WeekPlanPresenter>(), WeekPlanContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack {

    companion object {
        fun newInstance(areaE: Node): WeekPlanFragment = WeekPlanFragment().apply {
            arguments = Bundle().apply { putSerializable("areaE", areaE) }
        }
    }

    @Inject
    lateinit var adapterWeekPlan: AdapterWeekPlan
    private var areaId = 0
    private lateinit var listPlan: RefreshRecyclerView

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerWeekPlanComponent.builder().appComponent(appComponent)
            .weekPlanModule(WeekPlanModule(this)).build()
            .inject(this)
    }

    override fun initView(): Int = R.layout.log_fragment_week_plan

    override fun initData(savedInstanceState: Bundle?) {
        areaId = (arguments?.getSerializable("areaE") as Node).organ_id
        // Week plans are shown as they are; no edit or delete screen exists for them.
        adapterWeekPlan.showEditAndDelete(false)
        listPlan = view!!.findViewById(R.id.listPlan)
        listPlan.init(LinearLayoutManager(activity), adapterWeekPlan, this, this, true)
    }

    override fun onLazyLoad() {}

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        page++
        if (page < pageCount) loadListData() else listPlan.setNoMore()
    }

    override fun loadListData() {
        mPresenter?.queryWeekPlan(areaId, page)
    }

    override fun loadListError() {
        listPlan.loadFail()
    }

    override fun updateWeekPlanData(listExt: NetListExt<WeekPlanE>) {
        pageCount = listExt.total_pages
        listPlan.notifyData(listExt.result)
    }
}
