/*
 * Backs the attendance fragment with two network queries, a monthly summary and duty detail. Each
 * query is forwarded to the AttendApi Retrofit service obtained from the repository manager. The
 * class holds no state of its own. Dagger keeps one instance per fragment scope and field-injects
 * Application and Gson after the constructor runs.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application

import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.attendance.entity.MonthlySummaryE
import com.zenvevel.attendance.mvp.contract.AttendanceContract
import com.zenvevel.attendance.request.RQueryAttendanceDetail
import com.zenvevel.attendance.request.RQueryMonthlySummary
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@FragmentScope
class AttendanceModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AttendanceContract.Model {
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // The service is fetched on every call rather than held in a field. The Observable comes back
    // without schedulers, so subscribing code picks threads.
    override fun queryAccountMonthlySummary(r: RQueryMonthlySummary): Observable<NetResponse<NetListExt<MonthlySummaryE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryAccountMonthlySummary(r)
    }

    override fun queryDutyAccount(r: RQueryAttendanceDetail): Observable<NetResponse<NetListExt<AttendanceDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryDutyAccount(r)
    }

    // Adds nothing to BaseModel's own teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}
