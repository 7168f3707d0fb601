/*
 * Loads one worker's details for a detail screen. queryWorker wraps the id in a request and asks
 * the model. The stream then passes through RxUtils.load with this view and presenter, and
 * NetListExtFunc unwraps the list response. Only the first element reaches the view. Failures go
 * to ErrorHandleSubscriber with the injected RxErrorHandler. The lateinit fields are filled by
 * field injection after construction, so they cannot be read from the constructor.
 */
package com.zenvevel.attendance.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application

import com.zenvevel.attendance.entity.WorkerInfoE
import com.zenvevel.attendance.mvp.contract.AttendanceDetailContract
import com.zenvevel.attendance.request.RQueryWorkerInfo
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class AttendanceDetailPresenter @Inject constructor(model: AttendanceDetailContract.Model, rootView: AttendanceDetailContract.View)
    : BasePresenter<AttendanceDetailContract.Model, AttendanceDetailContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    @SuppressLint("CheckResult")
    fun queryWorker(workId: Int) {
        val request = RQueryWorkerInfo(workId)

        // The Disposable returned by subscribe is not kept, which is why the CheckResult lint
        // warning is suppressed on this method.
        mModel.queryWorker(request)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<WorkerInfoE>())
            .subscribe(object : ErrorHandleSubscriber<List<WorkerInfoE>>(mErrorHandler) {
                override fun onNext(t: List<WorkerInfoE>) {
                    // An empty list leaves the view untouched and elements after the first are
                    // ignored, so the screen keeps whatever it showed before.
                    if (t.isNotEmpty()) {
                        mRootView.updateWorkerData(t[0])
                    }
                }
            })
    }
}
