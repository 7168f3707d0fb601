/*
 * Serves worker lookups for the attendance detail screen by forwarding each request to the
 * AttendApi Retrofit service from the repository manager. Dagger keeps one instance per activity
 * scope and field-injects Application and Gson after the constructor runs.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application

import com.zenvevel.attendance.AttendApi
import com.zenvevel.attendance.entity.WorkerInfoE
import com.zenvevel.attendance.mvp.contract.AttendanceDetailContract
import com.zenvevel.attendance.request.RQueryWorkerInfo
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class AttendanceDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AttendanceDetailContract.Model {
    // These are lateinit, so reading them before field injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Returns the service Observable untouched, leaving threading and errors to the subscriber.
    override fun queryWorker(r: RQueryWorkerInfo): Observable<NetResponse<NetListExt<WorkerInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(AttendApi::class.java).queryWorker(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
