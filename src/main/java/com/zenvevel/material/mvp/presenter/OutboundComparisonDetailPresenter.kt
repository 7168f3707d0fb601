/*
 * Presenter for the outbound comparison detail screen that receives its model and view through
 * Dagger and keeps an error handler, application and app manager injected into fields, but adds no
 * requests or logic of its own.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.material.mvp.contract.OutboundComparisonDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Activity scope means one instance lives per Dagger component built for the detail activity.
 */
@ActivityScope
class OutboundComparisonDetailPresenter @Inject constructor(model: OutboundComparisonDetailContract.Model, rootView: OutboundComparisonDetailContract.View) :
        BasePresenter<OutboundComparisonDetailContract.Model, OutboundComparisonDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
