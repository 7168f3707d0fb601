/*
 * Screen listing dosage warnings in a RefreshRecyclerView: a refresh asks the presenter for every
 * warning, the presenter's result replaces the list, and tapping a row opens
 * DesignComparisonDetailActivity for that row. The adapter is the activity-scoped instance from
 * DetailsWarnModule, so the row read on a click comes from the same data the list shows.
 */
package com.zenvevel.material.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerDetailsWarnComponent
import com.zenvevel.material.di.module.DetailsWarnModule
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.mvp.presenter.DetailsWarnPresenter
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialDesign
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject

/**
 * 用量预警: the dosage warnings, one material a row; a row opens its planned vs real detail.
 */
class DetailsWarnActivity : IBaseActivity<DetailsWarnPresenter>(), DetailsWarnContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapterMaterialDesign: AdapterMaterialDesign

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDetailsWarnComponent
            .builder()
            .appComponent(appComponent)
            .detailsWarnModule(DetailsWarnModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.material_activity_details_warn

    override fun initData(savedInstanceState: Bundle?) {
        title = getString(R.string.material_dosage_warning)
        // This activity serves as refresh and item-click callback; the fourth argument, the slot
        // HomeActivity fills with its load-more callback, is null here, matching a query that
        // returns everything in one page.
        findViewById<RefreshRecyclerView>(R.id.listView)
            .init(LinearLayoutManager(this), adapterMaterialDesign, this, null, false, this)
    }

    override fun onRefresh() {
        loadListData()
    }

    override fun loadListData() {
        mPresenter?.queryMaterialManagementDosageWarning()
    }

    /**
     * Leaves the list in RefreshRecyclerView's failure state when the load fails.
     */
    override fun loadListError() {
        findViewById<RefreshRecyclerView>(R.id.listView).loadFail()
    }

    /**
     * The whole list goes to notifyData each time, since the query has no further pages.
     */
    override fun updateWarnList(list: List<DesignComparisonE>) {
        findViewById<RefreshRecyclerView>(R.id.listView).notifyData(list)
    }

    /**
     * The row is taken from the adapter's data by position, so the position must still match the
     * list on screen; pageType 1 is passed on as given.
     */
    override fun onItemClick(position: Int) {
        launchActivity(Intent(this, DesignComparisonDetailActivity::class.java)
            .putExtra("designComparisonE", adapterMaterialDesign.data[position])
            .putExtra("pageType", 1))
    }
}
