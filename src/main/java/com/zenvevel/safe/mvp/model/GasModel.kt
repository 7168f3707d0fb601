/*
 * Backs GasContract.Model by handing requests to the SafeApi Retrofit service from the injected
 * repository manager. It returns the resulting Observable untouched, so threading, subscription
 * and error handling stay with the caller.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.request.RListNormal
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasDetectionPositionE
import com.zenvevel.safe.mvp.contract.GasContract
import com.zenvevel.safe.request.RGasDetection
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class GasModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GasContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Takes no input: it always sends the same RListNormal, built from fixed constants and a null
    // last argument, so every call makes an identical request.
    override fun queryGasDetectPosition(): Observable<NetResponse<NetListExt<GasDetectionPositionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryGasDetectPosition(RListNormal(0, 0, 3, null))
    }

    // Passes the caller's RGasDetection through unchanged.
    override fun queryGasDetect(r: RGasDetection): Observable<NetResponse<NetListExt<GasDetectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryGasDetect(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
