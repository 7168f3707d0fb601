/*
 * Loads monitoring points, tunnel unit projects and measurement records through the model and
 * hands each result to the chart view. The point and project queries also keep the returned
 * entities and a parallel list of their display names in matching order, so a picker position
 * taken from a name list maps back to its entity. getPointMileageStrList and getUnitProjectId need
 * a prior non-empty query result, since before that the lists are empty and any index fails. The
 * measurement query only forwards its records to the view and keeps none of them.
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
import com.zenvevel.measure.mvp.contract.ChartContract
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class ChartPresenter
@Inject
constructor(model: ChartContract.Model, rootView: ChartContract.View) :
    BasePresenter<ChartContract.Model, ChartContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // pointList and pointStrList share the same order, so name i belongs to entry i; both are
    // replaced only when a response is non-empty.
    private var pointList = emptyList<MeasurePointE>()
    private var pointStrList = arrayListOf<String>()
    // One reused list: each getPointMileageStrList call clears and refills it, so a list returned
    // by an earlier call changes as well.
    private var pointMileageStrList = arrayListOf<String>()
    private var unitProjectList = emptyList<TunnelUnitProjectE>()
    private var unitProjectStrList = arrayListOf<String>()

    fun queryPointNumber() {
        mModel.queryTunnelMonitoringIdentifier()
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<MeasurePointE>>(mErrorHandler) {
                override fun onNext(t: List<MeasurePointE>) {
                    // An empty response leaves the stored lists and the view unchanged and only
                    // shows the no-data toast.
                    if (t.isNotEmpty()) {
                        pointList = t
                        pointStrList.clear()
                        t.forEach {
                            pointStrList.add(it.monitoring_identifier)
                        }
                        mRootView.updatePointNumber(t)
                    } else {
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                }
            })
    }

    fun getPointStrList(): List<String> {
        // Returns the backing list itself, so a later successful queryPointNumber clears and
        // refills the same instance the caller holds.
        return pointStrList
    }

    // positionNumber indexes pointList; for example, position 1 yields the monitoring_station of
    // every differ_list entry of the second point, and an index outside pointList throws.
    fun getPointMileageStrList(positionNumber: Int): List<String> {
        pointMileageStrList.clear()
        pointList[positionNumber].differ_list.forEach {
            pointMileageStrList.add(it.monitoring_station)
        }
        return pointMileageStrList
    }

    fun queryTunnelUnitProject() {
        mModel.queryTunnelUnitProj(RQueryTunnelUnitProject())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<TunnelUnitProjectE>>(mErrorHandler) {
                override fun onNext(t: List<TunnelUnitProjectE>) {
                    if (t.isNotEmpty()) {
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

    fun getUnitProjectId(position: Int): Int {
        // position must come from getUnitProjectStrList, whose order matches unitProjectList; an
        // index outside that list throws.
        return unitProjectList[position].unit_proj_id
    }

    fun queryTunnelMeasure(
        pointNumber: String,
        pointMileage: String,
        unitProjectId: Int,
        startDate: String,
        endDate: String
    ) {
        // endDate is sent as monitoring_date_end; both dates pass through as the given strings.
        val request = RQueryTunnelMeasure(monitoring_identifier = pointNumber,
            monitoring_station = pointMileage,
            unit_proj_id_union = unitProjectId,
            monitoring_date_start = startDate,
            monitoring_date_end = endDate)
        mModel.queryTunnelMonitoring(request)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<TunnelMeasureE>>(mErrorHandler) {
                override fun onNext(t: List<TunnelMeasureE>) {
                    // No empty check here, so an empty result still reaches the view and replaces
                    // whatever it showed before.
                    mRootView.updateTunnelMeasure(t)
                }
            })
    }
}
