/*
 * Backs GasDetailContract.Model by forwarding each request unchanged to the SafeApi Retrofit
 * service obtained from the injected repository manager. It returns that Observable without
 * subscribing, scheduling threads or unwrapping NetResponse, so the caller handles all of that.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.mvp.contract.GasDetailContract
import com.zenvevel.safe.request.RGasDetection
import com.zenvevel.safe.request.RMonthlyStatistics
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class GasDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GasDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryGasDetect(r: RGasDetection): Observable<NetResponse<NetListExt<GasDetectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryGasDetect(r)
    }

    override fun queryGasDetectDuration(r: RMonthlyStatistics): Observable<NetResponse<NetListExt<GasDetectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryGasDetectDuration(r)
    }

    // Adds nothing beyond BaseModel's own cleanup.
    override fun onDestroy() {
        super.onDestroy()
    }
}
