/*
 * Runs the password change between the view and the model. updatePassword wraps both passwords in
 * an RModifyPassword and asks the model for the request stream. It applies RxUtils.load with the
 * view and this presenter, then subscribes. The view hears only of success; failures go to the
 * injected RxErrorHandler.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.zenvevel.common.view.request.RModifyPassword
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class ResetPasswordPresenter @Inject
constructor(model: ResetPasswordContract.Model, rootView: ResetPasswordContract.View) : BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View>(model, rootView) {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun updatePassword(oldPassword: String, newPassword: String) {
        // The old password comes first and the new one second, the order RModifyPassword takes
        // them in.
        mModel.updatePassword(RModifyPassword(oldPassword, newPassword))
                .compose(RxUtils.load<Any>(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    // Runs for each item the composed stream emits, so the view's updateSuccess is
                    // the only result it sees; errors go to mErrorHandler through
                    // ErrorHandleSubscriber and never reach this method.
                    override fun onNext(any: Any) {
                        mRootView.updateSuccess()
                    }
                })
    }

}
