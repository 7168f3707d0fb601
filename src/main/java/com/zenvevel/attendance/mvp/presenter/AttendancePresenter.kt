/*
 * Serves an attendance screen with two independent queries, each routed model → RxUtils.load →
 * NetListExtFunc → ErrorHandleSubscriber. The monthly summary query forwards only the first
 * record. The detail query forwards the whole list or signals emptiness. Neither query keeps state
 * in the presenter, so they can run in any order. Each view update depends only on its own
 * response.
 */
package com.zenvevel.attendance.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application

import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.attendance.entity.MonthlySummaryE
import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.request.RQueryAttendanceDetail
import com.zenvevel.attendance.request.RQueryMonthlySummary
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@FragmentScope
class AttendancePresenter @Inject constructor(model: AttendanceContract.Model, rootView: AttendanceContract.View)
    : BasePresenter<AttendanceContract.Model, AttendanceContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    @SuppressLint("CheckResult")
    fun queryAccountMonthlySummary(workId: Int, month: String) {
        val request = RQueryMonthlySummary(workId, month)

        mModel.queryAccountMonthlySummary(request)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<MonthlySummaryE>())
            .subscribe(object : ErrorHandleSubscriber<List<MonthlySummaryE>>(mErrorHandler) {
                override fun onNext(t: List<MonthlySummaryE>) {
                    if (t.isNotEmpty()) {
                        mRootView.updateMonthlySummaryData(t[0])
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun queryAttendanceDetail(date: String, workId: Int) {
        val request = RQueryAttendanceDetail(date, workId.toString())

        mModel.queryDutyAccount(request)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<AttendanceDetailE>())
            .subscribe(object : ErrorHandleSubscriber<List<AttendanceDetailE>>(mErrorHandler) {
                override fun onNext(t: List<AttendanceDetailE>) {
                    // Unlike the summary query, an empty result is reported through
                    // attendanceListEmpty, so the view is told in both the empty and non-empty
                    // cases.
                    if (t.isNotEmpty()) {
                        mRootView.updateAttendanceListData(t)
                    } else {
                        mRootView.attendanceListEmpty()
                    }
                }
            })
    }
}
