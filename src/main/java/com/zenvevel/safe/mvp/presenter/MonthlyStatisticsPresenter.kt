/*
 * Loads gas detection readings for one gas, month, position and tunnel and passes them to the
 * view's updateGasData. The five arguments fill RMonthlyStatistics by name. The response goes
 * through RxUtils.load and NetListExtFunc as on the list screens, and errors go to mErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.mvp.contract.MonthlyStatisticsContract
import com.zenvevel.safe.request.RMonthlyStatistics
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MonthlyStatisticsPresenter @Inject
constructor(model: MonthlyStatisticsContract.Model, rootView: MonthlyStatisticsContract.View) : BasePresenter<MonthlyStatisticsContract.Model, MonthlyStatisticsContract.View>(model, rootView) {
    // Receives any error raised in the chain through ErrorHandleSubscriber, so no onError is
    // written here.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    // mApplication and mAppManager are injected, but queryGasDetectDuration uses neither.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // month is "yyyy-MM"; the month's readings go to updateGasData unchanged.
    fun queryGasDetectDuration(gas: String, month: String, position: String, tunnelLine: String, tunnelName: String) {
        // Named arguments keep the five String parameters from landing in the wrong request field.
        // tunnelLine and tunnelName go to tunnel_line and tunnel_name.
        mModel.queryGasDetectDuration(RMonthlyStatistics(gas = gas, gas_detect_month = month, position = position, tunnel_line = tunnelLine, tunnel_name = tunnelName))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<GasDetectionE>())
                .subscribe(object : ErrorHandleSubscriber<List<GasDetectionE>>(mErrorHandler) {
                    // A month with no readings arrives as an empty list and is passed to
                    // updateGasData all the same.
                    override fun onNext(t: List<GasDetectionE>) {
                        mRootView.updateGasData(t)
                    }
                })
    }
}
