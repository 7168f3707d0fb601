/*
 * Daily inspection list screen. setupActivityComponent has Dagger build the presenter with this
 * activity as its view. initData sets the title, attaches a one-line adapter to the RecyclerView
 * and starts the query. updateData swaps the adapter's whole list for each answer.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerDailyInspectionComponent
import com.zenvevel.safe.di.module.DailyInspectionModule
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import com.zenvevel.safe.mvp.presenter.DailyInspectionPresenter
import com.jess.arms.di.component.AppComponent

/**
 * Lists the records of querySafeDailyInspection, one line each.
 */
class DailyInspectionActivity : IBaseActivity<DailyInspectionPresenter>(), DailyInspectionContract.View {

    /**
     * Built with the activity, so it exists before initData attaches it and before any answer
     * arrives.
     */
    private val adapter = object : BaseAdapter<DailyInspectionE>(R.layout.safe_item_text) {
        override fun convert(helper: BaseViewHolder, item: DailyInspectionE) {
            // Example: date "D", position "P" and content "C" show as "D  P  C", each pair two
            // spaces apart.
            helper.setText(R.id.tvContent, item.daily_inspection_date + "  " + item.daily_inspection_position + "  " + item.daily_inspection_content)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // inject fills mPresenter; if it is still null when initData runs, the ?. call skips the
        // query.
        DaggerDailyInspectionComponent.builder().appComponent(appComponent).dailyInspectionModule(DailyInspectionModule(this)).build().inject(this)
    }

    /**
     * Returns the layout id for the base activity to use, so safe_activity_list must contain
     * listView.
     */
    override fun initView(savedInstanceState: Bundle?) = R.layout.safe_activity_list

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_daily_inspection)
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before the query starts, so the answer always has a list to
        // fill.
        listView.adapter = adapter
        mPresenter?.queryList()
    }

    override fun updateData(list: List<DailyInspectionE>) {
        // setNewData replaces the list instead of appending, so a repeated query shows only its
        // own records.
        adapter.setNewData(list)
    }
}
