/*
 * Presenter for a tunnel settlement entry screen. It loads monitoring points and unit projects
 * from the model and caches each one with a matching list of display strings for pickers. It then
 * looks up the initial time, initial elevation and previous elevations for a chosen project, point
 * and mileage, and finally uploads the entered readings. Every request is composed with
 * RxUtils.load and reports errors to the injected RxErrorHandler. The index-based getters read the
 * caches, so the matching query must have delivered a non-empty list before they are called.
 */
package com.zenvevel.measure.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.measure.R
import com.zenvevel.measure.entity.FirstElevationE
import com.zenvevel.measure.entity.InitialTestTimeE
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.MeasureAddContract
import com.zenvevel.measure.request.RQueryInitialTestTime
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.zenvevel.measure.request.RUploadMeasure
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class MeasureAddPresenter @Inject
constructor(model: MeasureAddContract.Model, rootView: MeasureAddContract.View) :
        BasePresenter<MeasureAddContract.Model, MeasureAddContract.View>(model, rootView) {

    // Filled by queryPointNumber. pointStrList holds each point's monitoring_identifier in the
    // same order, so a picker index chosen from pointStrList also selects the matching entry in
    // pointList.
    private var pointList: List<MeasurePointE> = listOf()
    private var pointStrList: ArrayList<String> = arrayListOf()
    // Reused buffer that every getPointMileageStrList call clears and refills. Callers get this
    // same instance back, so a list returned earlier changes when the method is called again.
    private var pointMileageStrList: ArrayList<String> = arrayListOf()

    // Parallel pair filled by queryTunnelUnitProject: index i of unitProjectStrList is the name of
    // unitProjectList[i].
    private var unitProjectList: List<TunnelUnitProjectE> = listOf()
    private var unitProjectStrList: ArrayList<String> = arrayListOf()

    // Field-injected after construction. Reading any of these lateinit fields before injection
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager


    //测点数据
    fun queryPointNumber() {
        mModel.queryTunnelMonitoringIdentifier()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<MeasurePointE>>(mErrorHandler) {
                    override fun onNext(t: List<MeasurePointE>) {
                        // An empty result only shows a toast. The cached lists and the view keep
                        // whatever the last non-empty query gave them.
                        if (t.isNotEmpty()) {
                            pointList = t
                            // Clearing first stops repeated queries from piling up entries:
                            // loading 3 points twice leaves 3 strings, not 6.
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

    fun getPointList(): List<MeasurePointE> {
        return pointList
    }

    fun getPointStrList(): List<String> {
        return pointStrList
    }

    // positionNumber must be a valid index into pointList. Until queryPointNumber has delivered
    // data the list is empty, and any index throws IndexOutOfBoundsException. The result is the
    // monitoring_station of each differ_list entry for that point, in the same order.
    fun getPointMileageStrList(positionNumber: Int): List<String> {
        pointMileageStrList.clear()
        pointList[positionNumber].differ_list.forEach {
            pointMileageStrList.add(it.monitoring_station)
        }
        return pointMileageStrList
    }

    //标段数据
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
                            ToastUtil.show(mApplication,mApplication.getString(R.string.default_no_data))
                        }
                    }
                })
    }

    fun getUnitProjectStrList(): List<String> {
        return unitProjectStrList
    }

    // Same index rule as above, checked against unitProjectList. The position is expected to come
    // from the unitProjectStrList picker.
    fun getUnitProjectId(position: Int): Int {
        return unitProjectList[position].unit_proj_id
    }

    //初测时间
    fun queryInitialTime(unitPrjId: Int, pointNumber: String, pointMileage: String) {
        // RQueryInitialTestTime takes point number, mileage and then project id, which is a
        // different order from this method's parameters.
        mModel.queryTunnelMonitoringInitialTime(RQueryInitialTestTime(pointNumber, pointMileage, unitPrjId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<InitialTestTimeE>>(mErrorHandler) {
                    override fun onNext(t: List<InitialTestTimeE>) {
                        if (t.isNotEmpty()) {
                            // Only the first record is used. An empty result does nothing at all,
                            // with no toast, unlike the point and project queries.
                            mRootView.updateInitialTime(t[0])
                        }
                    }
                })
    }

    //初测高程
    fun queryInitialAltitude(unitPrjId: Int, pointNumber: String, pointMileage: String) {
        // Builds the same request type and field order as queryInitialTime, but sends it to the
        // initial-altitude endpoint.
        mModel.queryTunnelMonitoringInitialAltitude(RQueryInitialTestTime(pointNumber, pointMileage, unitPrjId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<FirstElevationE>>(mErrorHandler) {
                    override fun onNext(t: List<FirstElevationE>) {
                        if (t.isNotEmpty()) {
                            mRootView.updateInitialAltitude(t[0])
                        }
                    }
                })
    }

    //上期高程
    fun queryLastAltitude(unitProjectId: Int, pointNumber: String, pointMileage: String) {
        mModel.queryTunnelMonitoring(RQueryTunnelMeasure(pointNumber, "", unitProjectId, pointMileage))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<TunnelMeasureE>>(mErrorHandler) {
                    override fun onNext(t: List<TunnelMeasureE>) {
                        // Unlike the other queries, the whole list is passed on even when it is
                        // empty, so the view has to handle the case with no earlier reading.
                        mRootView.updateLastAltitude(t)
                    }
                })
    }

    //上传监测数据
    fun uploadTunnelMonitoring(unitPrjId: Int, pointNum: String, pointMileage: String, firstElevation: String,
                               lastElevation: String, thisElevation: String, thisSettlement: String,
                               timeInterval: String, deformationRate: String, cumulativeSettlement: String, measureTime: String, initialTestTime: String) {

        // The RUploadMeasure arguments follow the constructor's order, not this method's parameter
        // order. Most of them are Strings, so swapping two would still compile and would upload
        // values in the wrong fields.
        mModel.uploadTunnelMonitoring(RUploadMeasure(cumulativeSettlement, deformationRate, pointNum,
                firstElevation, initialTestTime, timeInterval, lastElevation, pointMileage, thisElevation,
                thisSettlement, measureTime, unitPrjId))
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        mRootView.uploadSuccess()
                    }
                })
    }


}
