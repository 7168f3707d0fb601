/*
 * Rectification presenter. queryList asks the model with a default RRectification. The stream
 * passes through RxUtils.load with the view and this presenter, and NetListExtFunc reduces it to
 * the plain list that updateData receives. Failures go to mErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.mvp.contract.RectificationContract
import com.zenvevel.safe.request.RRectification
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class RectificationPresenter @Inject
constructor(model: RectificationContract.Model, rootView: RectificationContract.View) : BasePresenter<RectificationContract.Model, RectificationContract.View>(model, rootView) {
    // Receives any error raised in the chain through ErrorHandleSubscriber, so queryList needs no
    // onError of its own.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun queryList() {
        // RRectification is built with no arguments, so each call sends the same request.
        mModel.querySafeRectify(RRectification())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<RectificationE>())
                .subscribe(object : ErrorHandleSubscriber<List<RectificationE>>(mErrorHandler) {
                    // Called for each mapped response; when the request fails, updateData is not
                    // called and the old list stays.
                    override fun onNext(t: List<RectificationE>) {
                        mRootView.updateData(t)
                    }
                })
    }
}
