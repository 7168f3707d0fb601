/*
 * Presenter for the design-comparison add screen, scoped to its activity. Dagger builds it from
 * the contract's model and view, which go to BasePresenter, then fills the three lateinit fields.
 * It issues no requests of its own.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.material.mvp.contract.DesignComparisonAddContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class DesignComparisonAddPresenter @Inject constructor(model: DesignComparisonAddContract.Model, rootView: DesignComparisonAddContract.View)
    : BasePresenter<DesignComparisonAddContract.Model, DesignComparisonAddContract.View>(model, rootView) {

    /**
     * Filled by member injection only after the constructor returns, so reading any of these
     * fields during construction would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

}
