/*
 * Loads one process inspection for the detail screen and submits its approval. Each method asks
 * the model for an observable, wraps it with RxUtils.load bound to the view and this presenter,
 * and subscribes through the injected error handler, so onNext runs only on success. The activity
 * calls getDetail again after onSubmitted.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RProcessDetail
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

@ActivityScope
class ProcessDetailPresenter @Inject constructor(model: ProcessDetailContract.Model, rootView: ProcessDetailContract.View
) : BasePresenter<ProcessDetailContract.Model, ProcessDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun getDetail(id: Int) {
        // NetListExtFunc unwraps the response into a plain list.
        mModel.queryQualityProcessInspectionInfo(RProcessDetail(id))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<ProcessE>>(mErrorHandler) {
                override fun onNext(t: List<ProcessE>) {
                    // An empty list leaves the screen unchanged, and when several records come
                    // back only the first is shown.
                    if (t.isNotEmpty()) mRootView.updateDetail(t[0])
                }
            })
    }

    fun approve(id: Int, status: Int, opinion: String) {
        // status 1 passes and 2 refuses; the opinion may be empty when passing.
        val request = RApprovalProcess(process_inspection_id = id, approval_status = status, approval_opinion = opinion)
        mModel.approvalQualityProcessInspection(request)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                override fun onNext(t: Any) {
                    mRootView.onSubmitted()
                }
            })
    }
}
