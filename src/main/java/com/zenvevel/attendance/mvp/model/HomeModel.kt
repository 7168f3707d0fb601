/*
 * Implements the home screen's three queries as one-line forwards to the AttendApi Retrofit
 * service from the repository manager: team list, attendance records and attendance counts.
 * Request objects pass through unchanged. Each Observable comes back without schedulers or error
 * mapping, so subscribing code decides threads and failure handling. Dagger scopes one instance
 * per activity.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application

import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.attendance.entity.AttendanceNumberE
import com.zenvevel.attendance.entity.LaborTeamE
import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.request.RQueryAttendanceList
import com.zenvevel.attendance.request.RQueryAttendanceNumber
import com.zenvevel.attendance.request.RQueryLaborTeam
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {
    // Field-injected after construction; as lateinit, access before injection throws.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Only defers to BaseModel's teardown.
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryTeamSelection(r: RQueryLaborTeam): Observable<NetResponse<NetListExt<LaborTeamE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryTeamSelection(r)
    }

    override fun queryHeadDutyDetail(r: RQueryAttendanceList): Observable<NetResponse<NetListExt<AttendanceE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryHeadDutyDetail(r)
    }

    // The result is a NetListExt list wrapper even though the view takes one AttendanceNumberE, so
    // a single element must be picked out downstream.
    override fun queryHeadPageDutyCount(r: RQueryAttendanceNumber): Observable<NetResponse<NetListExt<AttendanceNumberE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryHeadPageDutyCount(r)
    }
}
