/*
 * Binds the wage model and view through BasePresenter and receives an error handler, app manager
 * and application by field injection, but defines no queries and reads none of these fields.
 */
package com.zenvevel.attendance.mvp.presenter

import android.app.Application

import com.zenvevel.attendance.mvp.contract.WageContract
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler

@FragmentScope
class WagePresenter @Inject constructor(model: WageContract.Model, rootView: WageContract.View)
    : BasePresenter<WageContract.Model, WageContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application
}
