/*
 * Daily inspection presenter. queryList asks the model with a default RInspection. The stream
 * passes through RxUtils.load with the view and this presenter, and NetListExtFunc reduces the
 * response to the plain list that updateData receives. Failures go to mErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import com.zenvevel.safe.request.RInspection
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class DailyInspectionPresenter @Inject
constructor(model: DailyInspectionContract.Model, rootView: DailyInspectionContract.View) : BasePresenter<DailyInspectionContract.Model, DailyInspectionContract.View>(model, rootView) {
    // Receives any error raised in the chain through ErrorHandleSubscriber, so queryList needs no
    // onError of its own.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    fun queryList() {
        // RInspection is built with no arguments, so each call sends the same request whatever the
        // screen shows.
        mModel.querySafeDailyInspection(RInspection())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<DailyInspectionE>())
                .subscribe(object : ErrorHandleSubscriber<List<DailyInspectionE>>(mErrorHandler) {
                    // Called for each mapped response; when the request fails, updateData is not
                    // called and the old list stays.
                    override fun onNext(t: List<DailyInspectionE>) {
                        mRootView.updateData(t)
                    }
                })
    }
}
