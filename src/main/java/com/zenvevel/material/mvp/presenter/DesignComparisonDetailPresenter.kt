/*
 * Presenter for the design-comparison detail screen, scoped to its activity. Dagger passes the
 * contract's model and view to BasePresenter and then injects the error handler, application and
 * app manager. It defines no requests or state beyond these.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.material.mvp.contract.DesignComparisonDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class DesignComparisonDetailPresenter @Inject constructor(model: DesignComparisonDetailContract.Model, rootView: DesignComparisonDetailContract.View)
    : BasePresenter<DesignComparisonDetailContract.Model, DesignComparisonDetailContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

}
