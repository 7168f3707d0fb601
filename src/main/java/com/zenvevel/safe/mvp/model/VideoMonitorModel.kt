/*
 * Backs VideoMonitorContract.Model. Each of its six query and update methods fetches the SafeApi
 * Retrofit service from the injected repository manager and forwards its argument to the endpoint
 * of the same name. It returns that Observable without subscribing, threading or unwrapping
 * NetResponse. No state is kept between calls, so the methods have no required order.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.entity.VideoPositionE
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RToken
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The scope annotation ties one instance to the component marked ActivityScope, and the two
 * lateinit fields are filled by member injection after the constructor runs.
 */
@ActivityScope
class VideoMonitorModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), VideoMonitorContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeSmartCapture(r)
    }

    // Takes no request from the caller and passes a new empty Any() instance as the endpoint's
    // only argument.
    override fun queryYsyVideoPosition(): Observable<NetResponse<NetListExt<VideoPositionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyVideoPosition(Any())
    }

    // Returns NetResponse<Any>, so nothing typed is read from the reply body.
    override fun updateYsyVideoOrder(r: RVideoTop): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .updateYsyVideoOrder(r)
    }

    override fun queryYsyVideoOrgan(r: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyVideoOrgan(r)
    }

    override fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyToken(r)
    }

    override fun queryYsyVideo(r: RVideo): Observable<NetResponse<NetListExt<MonitorE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryYsyVideo(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
