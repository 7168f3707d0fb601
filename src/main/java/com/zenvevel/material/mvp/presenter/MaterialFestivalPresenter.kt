/*
 * Presenter for the material festival screen, scoped to its activity. Dagger constructs it with
 * the contract's model and view for BasePresenter and injects the error handler, application and
 * app manager afterwards. It holds no requests or state.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.material.mvp.contract.MaterialFestivalContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class MaterialFestivalPresenter @Inject constructor(model: MaterialFestivalContract.Model, rootView: MaterialFestivalContract.View)
    : BasePresenter<MaterialFestivalContract.Model, MaterialFestivalContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

}
