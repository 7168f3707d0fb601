/*
 * Supplies the two chart queries. Each one gets the MaterialApi Retrofit service from the
 * repository manager and returns its Observable untouched. Both queries accept the same
 * RQueryDesignComparison, so one request object can drive the usage and plan charts alike.
 */
package com.zenvevel.material.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.MaterialChartContract
import com.zenvevel.material.request.RQueryDesignComparison
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Activity-scoped, so one instance serves the chart activity's whole component lifetime.
 */
@ActivityScope
class MaterialChartModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MaterialChartContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * Returns usage statistics, the same endpoint the outbound comparison model calls.
     */
    override fun queryMaterialUsageRealStat(r: RQueryDesignComparison): Observable<NetResponse<NetListExt<DesignComparisonE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialUsageRealStat(r)

    }

    /**
     * Returns plan statistics, the same endpoint the design comparison model calls.
     */
    override fun queryMaterialPlanRealStat(r: RQueryDesignComparison): Observable<NetResponse<NetListExt<DesignComparisonE>>> {
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialPlanRealStat(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
