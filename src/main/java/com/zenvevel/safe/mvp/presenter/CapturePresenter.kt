/*
 * Capture list presenter. queryList wraps the organisation id in an RCapture and asks the model
 * for it. The stream passes through RxUtils.load with the view and this presenter, then
 * NetListExtFunc reduces the response to a plain list, which goes to the view. Errors go to
 * mErrorHandler.
 */
package com.zenvevel.safe.mvp.presenter

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.request.RCapture
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class CapturePresenter @Inject
constructor(model: CaptureContract.Model, rootView: CaptureContract.View) : BasePresenter<CaptureContract.Model, CaptureContract.View>(model, rootView) {
    // Receives any error raised in the chain through ErrorHandleSubscriber, so queryList needs no
    // onError of its own.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    // organId 0 is what CaptureActivity passes when its intent has no id; the value is sent as is.
    fun queryList(organId: Int) {
        mModel.querySafeSmartCapture(RCapture(organId))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc<CaptureE>())
                .subscribe(object : ErrorHandleSubscriber<List<CaptureE>>(mErrorHandler) {
                    // Runs for each mapped response; when an error occurs, updateData is not
                    // called and the adapter keeps its previous list.
                    override fun onNext(t: List<CaptureE>) {
                        mRootView.updateData(t)
                    }
                })
    }
}
