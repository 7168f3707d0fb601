/*
 * Fetches the EZVIZ access token and app key and saves both in shared preferences under ysyappkey
 * and ysytoken. It then initialises EZOpenSDK with the key. MonitorPlayPresenter reads ysytoken
 * back for its pan/tilt calls, so calls made before this succeeds use whatever token was stored
 * earlier, or none.
 */
package com.zenvevel.safe.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.mvp.contract.HomeContract
import com.zenvevel.safe.request.RToken
import com.jess.arms.utils.DataHelper
import com.videogo.openapi.EZOpenSDK
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject
constructor(model: HomeContract.Model, rootView: HomeContract.View) : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {
    // Receives any error raised in the chain through ErrorHandleSubscriber; on failure nothing is
    // stored and the SDK is not initialised.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    // Injected, but queryToken does not use it.
    @Inject
    lateinit var mAppManager: AppManager

    // Same as VideoMonitorPresenter.queryToken: the app key and token are stored, then the SDK is
    // initialised with the key.
    fun queryToken() {
        // The model types the answer as a list, yet the subscriber expects one MonitorTokenE;
        // NetAnyFunc produces that single value. Unlike the list presenters, load gets false as a
        // third argument.
        mModel.queryYsyToken(RToken())
                .compose(RxUtils.load(mRootView, this, false))
                .map(NetAnyFunc())
                .subscribe(object : ErrorHandleSubscriber<MonitorTokenE>(mErrorHandler) {
                    override fun onNext(t: MonitorTokenE) {
                        // Both values are saved before initLib, so the stored token and key match
                        // the key the SDK was started with.
                        DataHelper.setStringSF(mApplication, "ysyappkey", t.token_app_key)
                        DataHelper.setStringSF(mApplication, "ysytoken", t.token)
                        // initLib receives only the app key; the token stays in preferences for
                        // the later API calls that read it.
                        EZOpenSDK.initLib(mApplication, t.token_app_key)
                    }
                })
    }
}
