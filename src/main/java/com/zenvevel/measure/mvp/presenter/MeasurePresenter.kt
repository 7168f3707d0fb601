/*
 * Loads three lists from the model (measuring point identifiers, tunnel unit projects and
 * measurement records) and passes each one to the view. Every query goes through RxUtils.load with
 * the view and this presenter, then NetListExtFunc turns the response into a List, and errors go
 * to the injected RxErrorHandler. The point and project queries also keep name strings for later
 * use. getUnitProjectId works only after queryTunnelUnitProject has delivered a non-empty list,
 * because positions index that cached list. An empty point or project result shows a no-data toast
 * and leaves the earlier cache as it was.
 */
package com.zenvevel.measure.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.measure.R
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.MeasureContract
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@FragmentScope
class MeasurePresenter @Inject constructor(model: MeasureContract.Model, rootView: MeasureContract.View) :
    BasePresenter<MeasureContract.Model, MeasureContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Holds the monitoring_identifier of each point from the last non-empty result. It is cleared
     * and refilled in place, so a list already returned by getPointStrList sees the new contents.
     */
    private var pointStrList = arrayListOf<String>()
    /**
     * Replaced as a whole on each non-empty project result and kept index-aligned with
     * unitProjectStrList.
     */
    private var unitProjectList = listOf<TunnelUnitProjectE>()
    private var unitProjectStrList = arrayListOf<String>()


    /**
     * 查询测点编号
     * **/

    fun queryPointNumber() {
        mModel.queryTunnelMonitoringIdentifier()
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<MeasurePointE>>(mErrorHandler) {
                override fun onNext(t: List<MeasurePointE>) {
                    // An empty result keeps the old cache and the view unchanged.
                    if (t.isNotEmpty()) {
                        pointStrList.clear()
                        t.forEach {
                            pointStrList.add(it.monitoring_identifier)
                        }
                        // The cache is filled before this call, so getPointStrList already returns
                        // the new names when the view updates.
                        mRootView.updatePointNumber(t)
                    } else {
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                }
            })
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getPointStrList(): List<String> {
        return pointStrList
    }

    /**
     * 查询隧道项目
     * **/

    fun queryTunnelUnitProject() {
        mModel.queryTunnelUnitProj(RQueryTunnelUnitProject())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<TunnelUnitProjectE>>(mErrorHandler) {
                override fun onNext(t: List<TunnelUnitProjectE>) {
                    if (t.isNotEmpty()) {
                        // Set in the same pass as the name list, so position i in both lists
                        // refers to the same project.
                        unitProjectList = t
                        unitProjectStrList.clear()
                        t.forEach {
                            unitProjectStrList.add(it.unit_proj_name)
                        }
                        mRootView.updateTunnelProject(t)
                    } else {
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                }
            })
    }

    fun getUnitProjectStrList(): List<String> {
        return unitProjectStrList
    }

    /**
     * position must be valid for the cached project list. For example, with 3 projects the valid
     * positions are 0 to 2. Before any successful query the list is empty, and any position throws
     * IndexOutOfBoundsException.
     */
    fun getUnitProjectId(position: Int): Int {
        return unitProjectList[position].unit_proj_id
    }

    /**
     * 查询隧道量测
     * **/

    fun queryTunnelMeasure(pointNumber: String, date: String, unitProjectId: Int) {
        // The filters go straight into the request. Unlike the other two queries, an empty result
        // is still forwarded to the view.
        mModel.queryTunnelMonitoring(RQueryTunnelMeasure(pointNumber, date, unitProjectId))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<TunnelMeasureE>>(mErrorHandler) {
                override fun onNext(t: List<TunnelMeasureE>) {
                    mRootView.updateTunnelMeasure(t)
                }
            })
    }

}
