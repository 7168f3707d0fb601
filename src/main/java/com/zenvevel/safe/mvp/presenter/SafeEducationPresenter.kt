/*
 * Safety education presenter. queryList asks the model with a default RSafePreEducation. The
 * stream passes through RxUtils.load with the view and this presenter, and NetListExtFunc reduces
 * it to the plain list that updateData receives. Failures go to mErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.mvp.contract.SafeEducationContract
import com.zenvevel.safe.request.RSafePreEducation
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SafeEducationPresenter @Inject
constructor(model: SafeEducationContract.Model, rootView: SafeEducationContract.View) : BasePresenter<SafeEducationContract.Model, SafeEducationContract.View>(model, rootView) {
    // Receives any error raised in the chain through ErrorHandleSubscriber, so queryList needs no
    // onError of its own.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun queryList() {
        // RSafePreEducation is built with no arguments, so each call sends the same request.
        mModel.querySafeEducation(RSafePreEducation())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<PreEducationE>())
                .subscribe(object : ErrorHandleSubscriber<List<PreEducationE>>(mErrorHandler) {
                    // Called for each mapped response; when the request fails, updateData is not
                    // called and the old list stays.
                    override fun onNext(t: List<PreEducationE>) {
                        mRootView.updateData(t)
                    }
                })
    }
}
