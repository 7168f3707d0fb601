/*
 * Sends pan/tilt start and stop commands for one camera channel to the EZVIZ open API. Both public
 * methods read the token HomePresenter saved under ysytoken, append start or stop to the ptz_url
 * string, and hand the form fields to the private control. control subscribes through
 * RxUtils.io_main and ignores the answer.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.jess.arms.utils.DataHelper
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MonitorPlayPresenter @Inject
constructor(model: MonitorPlayContract.Model, rootView: MonitorPlayContract.View) : BasePresenter<MonitorPlayContract.Model, MonitorPlayContract.View>(model, rootView) {
    // Receives any error raised in control's chain through ErrorHandleSubscriber.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    // Injected, but none of the methods here use it.
    @Inject
    lateinit var mAppManager: AppManager

    // Pan/tilt through the EZVIZ open API (its address is the setting ptz_url): start on press, stop on release.
    fun startChange(direction: Int, deviceSerial: String, channel: String) {
        // Example: direction 2, serial S, channel "1" posts accessToken, deviceSerial S, channelNo
        // "1", direction 2 and speed 1 to ptz_url plus "start". speed is always 1.
        control(mApplication.getString(R.string.ptz_url) + "start", mapOf(
                "accessToken" to DataHelper.getStringSF(mApplication, "ysytoken"),
                "deviceSerial" to deviceSerial, "channelNo" to channel,
                "direction" to direction, "speed" to 1))
    }

    // Pass the same serial and channel as the start call it ends, since the stop request names the
    // device and channel only.
    fun stopChange(deviceSerial: String, channel: String) {
        // Stop sends no direction and no speed; the token is read again from preferences on each
        // call.
        control(mApplication.getString(R.string.ptz_url) + "stop", mapOf(
                "accessToken" to DataHelper.getStringSF(mApplication, "ysytoken"),
                "deviceSerial" to deviceSerial, "channelNo" to channel))
    }

    // Uses RxUtils.io_main, not RxUtils.load, and passes neither the view nor this presenter to
    // it.
    private fun control(url: String, params: Map<String, Any>) {
        mModel.control(url, params)
                .compose(RxUtils.io_main())
                .subscribe(object : ErrorHandleSubscriber<YsyE>(mErrorHandler) {
                    // The code and msg of the YsyE answer are not read; only errors from the
                    // stream reach mErrorHandler.
                    override fun onNext(t: YsyE) {}
                })
    }
}
