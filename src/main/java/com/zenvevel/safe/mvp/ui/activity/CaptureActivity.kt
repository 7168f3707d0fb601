/*
 * Capture list screen. setupActivityComponent has Dagger build the presenter with this activity as
 * its view. initData sets the title, attaches a one-line adapter to the RecyclerView and asks for
 * the organisation's captures. updateData then swaps the adapter's whole list for each answer.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerCaptureComponent
import com.zenvevel.safe.di.module.CaptureModule
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.mvp.presenter.CapturePresenter
import com.jess.arms.di.component.AppComponent

/**
 * Lists the records of querySafeSmartCapture, one line each.
 */
class CaptureActivity : IBaseActivity<CapturePresenter>(), CaptureContract.View {

    /**
     * Built with the activity, so it exists before initData attaches it and before any answer
     * arrives.
     */
    private val adapter = object : BaseAdapter<CaptureE>(R.layout.safe_item_text) {
        override fun convert(helper: BaseViewHolder, item: CaptureE) {
            // Example: date "D" and content "C" show as "D  C", with the two fields two spaces
            // apart.
            helper.setText(R.id.tvContent, item.capture_date + "  " + item.capture_content)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        // inject fills mPresenter; if it is still null when initData runs, the ?. call skips the
        // query.
        DaggerCaptureComponent.builder().appComponent(appComponent).captureModule(CaptureModule(this)).build().inject(this)
    }

    /**
     * Returns the layout id for the base activity to use, so safe_activity_list must contain
     * listView.
     */
    override fun initView(savedInstanceState: Bundle?) = R.layout.safe_activity_list

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_smart_capture)
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this)
        // The adapter is attached before the query starts, so the answer always has a list to
        // fill.
        listView.adapter = adapter
        // The video screen passes the organisation whose captures are listed.
        mPresenter?.queryList(intent.getIntExtra("organId", 0))
    }

    override fun updateData(list: List<CaptureE>) {
        // setNewData replaces the list instead of appending, so a repeated query shows only its
        // own records.
        adapter.setNewData(list)
    }
}
