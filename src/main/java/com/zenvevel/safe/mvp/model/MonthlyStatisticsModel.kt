/*
 * Backs MonthlyStatisticsContract.Model with a single query. It forwards an RMonthlyStatistics
 * request to SafeApi.queryGasDetectDuration, the same call GasDetailModel makes, and returns the
 * Observable without subscribing to it or unwrapping the response.
 */
package com.zenvevel.safe.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.mvp.contract.MonthlyStatisticsContract
import com.zenvevel.safe.request.RMonthlyStatistics
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class MonthlyStatisticsModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MonthlyStatisticsContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryGasDetectDuration(r: RMonthlyStatistics): Observable<NetResponse<NetListExt<GasDetectionE>>> {
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .queryGasDetectDuration(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
