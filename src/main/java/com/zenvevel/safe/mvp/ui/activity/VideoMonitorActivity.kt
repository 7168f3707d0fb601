/*
 * Shows a paged, pull-to-refresh list of monitoring cameras and routes taps to playback,
 * pin-to-top, capture and filter dialogs. Dagger injects the presenter and adapter; initData then
 * reads the stored org id, binds the list and asks the presenter for a token and a violation
 * count. Refresh and load-more both go through loadListData, which sends the shared page counter
 * and the current videoPosition filter. The presenter answers through the update callbacks, and
 * picking a dialog entry changes the filter state and forces a reload.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerVideoMonitorComponent
import com.zenvevel.safe.di.module.VideoMonitorModule
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.VideoPositionE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.mvp.presenter.VideoMonitorPresenter
import com.zenvevel.safe.mvp.ui.adapter.AdapterVideo
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.safe_activity_video_monitor.*

import javax.inject.Inject

/**
 * 监控设备
 */
class VideoMonitorActivity : IBaseActivity<VideoMonitorPresenter>(), VideoMonitorContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemChildClickCallBack, DialogUtil.OnItemSelectedListener {

    /**
     * adapterVideo is only assigned by this injection, so initData would fail on the lateinit
     * field if it ran before this.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerVideoMonitorComponent.builder()
            .appComponent(appComponent)
            .videoMonitorModule(VideoMonitorModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_video_monitor
    }

    @Inject
    lateinit var adapterVideo: AdapterVideo

    /**
     * Stays 0 until a stored value or an organisation pick replaces it; 0 is also the fallback
     * when no organisation is found.
     */
    private var orgId: Int = 0
    /**
     * An empty string means no position filter; it is sent as-is to queryVideo.
     */
    private var videoPosition = ""

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_video_monitor)
        orgId = DataHelper.getIntergerSF(baseContext, "permission_node_id")

        listView.init(
            LinearLayoutManager(this), adapterVideo,
            this, this,
            onItemChildClickCallBack = this
        )
        mPresenter?.queryToken()
        mPresenter?.getViolateCount(orgId)
    }

    //region onClick
    fun btnClick(view: View) {
        when (view.id) {
            // The capture screen opens only when the permission callback reports true, and it
            // receives the current orgId under the key "organId".
            R.id.llCapture -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.SafeSmartCapture,
                PermissionOperateUtil.Action.QUERY
            ) {
                if (it) {
                    val intent = Intent(this, CaptureActivity::class.java)
                    intent.putExtra("organId", orgId)
                    startActivity(intent)
                }
            }
            R.id.rlSection -> {
                // The position list is fetched lazily. The first tap queries it, and the
                // presenter's updateVideoPosition callback then opens the dialog; later taps reuse
                // the list it already holds.
                if (mPresenter?.getVideoPositionList().isNullOrEmpty()) {
                    mPresenter?.queryYsyVideoPosition()
                } else {
                    showVideoPositionDialog()
                }
            }
        }
    }
    //endregion

    //region Refresh & LoadMore
    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // page is increased before the check. With pageCount 3, pages 0, 1 and 2 load, and the
        // call that reaches 3 marks the list as having no more.
        page++
        if (this.page < this.pageCount)
            loadListData()
        else
            listView.setNoMore()
    }
    //endregion

    override fun loadListData() {
        mPresenter?.queryVideo(page, videoPosition)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun onItemChildClick(position: Int, clickId: Int) {
        val data = adapterVideo.data[position]
        // Playback needs both a serial and a channel. If either is empty, only a toast is shown.
        if (clickId == R.id.itemContent) {
            val intent = Intent(this, MonitorPlayActivity::class.java)
            if (data.camera_dev_serial.isEmpty() || data.camera_channel.isEmpty()) {
                ToastUtil.show(baseContext, getString(R.string.safe_monitor_err))
                return
            }
            intent.putExtra("deviceSerial", data.camera_dev_serial)
            intent.putExtra("channel", data.camera_channel)
            intent.putExtra("control", data.camera_control)
            intent.putExtra("name", data.camera)
            startActivity(intent)
        } else if (clickId == R.id.btnTop) {
            // Row 0 is already on top, so no request is sent.
            if (position == 0) {
                return
            }
            mPresenter?.top(position, data.video_id)
        }
    }

    /**
     * Moves the row to the front, e.g. position 2 of [A, B, C] gives [C, A, B], then redraws the
     * whole list.
     */
    override fun updateTop(position: Int) {
        val data = adapterVideo.data[position]
        adapterVideo.data.removeAt(position)
        adapterVideo.data.add(0, data)
        adapterVideo.notifyDataSetChanged()
    }

    override fun updateData(data: NetListExt<MonitorE>) {
        // Stored so that onLoadMore knows where to stop.
        pageCount = data.total_pages
        listView.notifyData(data.result)
    }

    override fun updateOrg(org: ArrayList<String>) {
        DialogUtil.showSinglePickDialog(
            this,
            getString(R.string.safe_monitor_org), org, this
        )
    }

    override fun updateCount(count: Int) {
        findViewById<TextView>(R.id.tvCount).text = count.toString()
    }


    override fun updateVideoPosition(list: List<VideoPositionE>) {
        showVideoPositionDialog()
    }

    //region OnItemSelected
    override fun onItemSelected(selStr: String, position: Int) {
        val org = mPresenter?.getOrg(position)
        // Falls back to 0 when there is no presenter or no organisation at that index.
        orgId = if (mPresenter == null || org == null) 0 else org.organ_id
        findViewById<TextView>(R.id.tvSection).text = if (mPresenter == null) "" else mPresenter!!.getOrgStr(position)
        listView.forceRefresh()
    }

    private fun showVideoPositionDialog() {
        val videoPositionList = mPresenter?.getVideoPositionList()!!
        DialogUtil.showSinglePickDialog(
            this,
            getString(R.string.safe_select_video_position), videoPositionList,
            object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    findViewById<TextView>(R.id.tvSection).text = selStr
                    // Index 0 clears the filter, and any other entry filters by its own text; the
                    // label shows the chosen text either way.
                    videoPosition = if (position == 0) {
                        ""
                    } else {
                        selStr
                    }
                    // The list is reloaded so the next query carries the new videoPosition.
                    listView.forceRefresh()
                }
            }, false, true
        )
    }
    //endregion

}
