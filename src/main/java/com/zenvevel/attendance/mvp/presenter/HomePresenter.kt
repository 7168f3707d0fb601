/*
 * Drives a home screen with four model queries, each routed through RxUtils.load and an
 * ErrorHandleSubscriber. The team query is the only one that stores state. It keeps the team
 * entities and a parallel list of their names, which getTeamId and getTeamStrList read afterwards.
 * A caller must therefore let queryTeamSelection succeed before resolving a position picked from
 * the name list. The attendance list and count queries pass their results straight to the view.
 */
package com.zenvevel.attendance.mvp.presenter

import android.annotation.SuppressLint
import android.app.Application

import com.zenvevel.attendance.R
import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.attendance.entity.AttendanceNumberE
import com.zenvevel.attendance.entity.LaborTeamE
import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.request.RQueryAttendanceList
import com.zenvevel.attendance.request.RQueryAttendanceNumber
import com.zenvevel.attendance.request.RQueryLaborTeam
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    /**
     * Holds the last non-empty team response; positions here line up with teamStrList.
     */
    private var teamList: List<LaborTeamE> = emptyList()
    /**
     * Names in the same order as teamList; the same ArrayList instance is reused across reloads.
     */
    private var teamStrList = arrayListOf<String>()

    @SuppressLint("CheckResult")
    fun queryTeamSelection() {
        val request = RQueryLaborTeam()

        mModel.queryTeamSelection(request)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<LaborTeamE>())
            .subscribe(object : ErrorHandleSubscriber<List<LaborTeamE>>(mErrorHandler) {
                override fun onNext(t: List<LaborTeamE>) {
                    if (t.isNotEmpty()) {
                        // Both lists are rebuilt together to stay aligned. For teams [A(id 7),
                        // B(id 9)], teamStrList becomes ["A", "B"] and getTeamId(1) returns 9.
                        teamList = t
                        teamStrList.clear()
                        for (e in t) {
                            teamStrList.add(e.team_name)
                        }

                        mRootView.updateLaborTeamData(t)
                    }else{
                        // On an empty response only a toast is shown; teamList and teamStrList
                        // keep their previous contents.
                        ToastUtil.show(mApplication, mApplication.getString(R.string.default_no_data))
                    }
                }
            })
    }

    /**
     * Throws IndexOutOfBoundsException if position is negative, beyond the list, or used before
     * any team data has loaded.
     */
    fun getTeamId(position: Int): Int {
        return teamList[position].team_id
    }

    /**
     * Returns the live list rather than a copy, so a later queryTeamSelection that clears and
     * refills it changes what earlier callers hold.
     */
    fun getTeamStrList(): List<String> {
        return teamStrList
    }

    @SuppressLint("CheckResult")
    fun queryAttendanceList(status: Int, month: String, teamId: Int, page: Int) {
        val request = RQueryAttendanceList(status, month, teamId, page = page)

        mModel.queryHeadDutyDetail(request)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<AttendanceE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<AttendanceE>) {
                    mRootView.updateAttendanceData(t)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun queryAttendanceNumber(month: String) {
        val request = RQueryAttendanceNumber(month)

        mModel.queryHeadPageDutyCount(request)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc<AttendanceNumberE>())
            .subscribe(object : ErrorHandleSubscriber<List<AttendanceNumberE>>(mErrorHandler) {
                override fun onNext(t: List<AttendanceNumberE>) {
                    // Only the first count record is forwarded; an empty response leaves the view
                    // as it was.
                    if (t.isNotEmpty()) {
                        mRootView.updateAttendanceNumber(t[0])
                    }
                }
            })
    }
}
