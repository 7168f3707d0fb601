/*
 * Fetches gas readings for one measuring point, either for a single date or for a whole month, and
 * passes each result to its own view method. Both queries share one pipeline: build the request
 * object, run it through RxUtils.load with the view and this presenter, and map the response to a
 * list of GasDetectionE. Any failure goes to the injected RxErrorHandler, so the view is updated
 * only on success.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.mvp.contract.GasDetailContract
import com.zenvevel.safe.request.RGasDetection
import com.zenvevel.safe.request.RMonthlyStatistics
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class GasDetailPresenter @Inject
constructor(model: GasDetailContract.Model, rootView: GasDetailContract.View) : BasePresenter<GasDetailContract.Model, GasDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // The date is sent as detect_date and the gas as gas. Position, line and tunnel name select
    // the measuring point.
    fun queryGasDetect(gas: String, date: String, position: String, tunnelLine: String, tunnelName: String) {
        mModel.queryGasDetect(RGasDetection(detect_date = date, gas = gas, position = position, tunnel_line = tunnelLine, tunnel_name = tunnelName))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<GasDetectionE>())
                .subscribe(object : ErrorHandleSubscriber<List<GasDetectionE>>(mErrorHandler) {
                    override fun onNext(t: List<GasDetectionE>) {
                        // An empty response still reaches the view as an empty list, so every
                        // successful query updates the view.
                        mRootView.updateGasData(if (t.isEmpty()) emptyList() else t)
                    }
                })
    }

    // Uses the same point selectors as queryGasDetect, but sends month as gas_detect_month and
    // hands the result to updateMonthlyGas.
    fun queryGasDetectDuration(gas: String, month: String, position: String, tunnelLine: String, tunnelName: String) {
        mModel.queryGasDetectDuration(RMonthlyStatistics(gas_detect_month = month, gas = gas, position = position, tunnel_line = tunnelLine, tunnel_name = tunnelName))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<GasDetectionE>())
                .subscribe(object : ErrorHandleSubscriber<List<GasDetectionE>>(mErrorHandler) {
                    override fun onNext(t: List<GasDetectionE>) {
                        mRootView.updateMonthlyGas(t)
                    }
                })
    }

    fun queryMonthlyWarn(month: String) {

    }
}
