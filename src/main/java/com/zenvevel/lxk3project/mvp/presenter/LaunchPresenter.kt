/*
 * Declares the launch screen presenter, which adds no behavior to BasePresenter: it keeps the
 * model and view from its constructor, and field injection supplies the error handler, application
 * and app manager after construction.
 */
package com.zenvevel.lxk3project.mvp.presenter

import android.app.Application
import com.zenvevel.lxk3project.mvp.contract.LaunchContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler

@ActivityScope
class LaunchPresenter @Inject constructor(model: LaunchContract.Model, rootView: LaunchContract.View)
    : BasePresenter<LaunchContract.Model, LaunchContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

}
