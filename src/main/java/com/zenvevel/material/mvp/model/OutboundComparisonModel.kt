/*
 * Implements the OutboundComparisonContract queries. Each call gets the MaterialApi Retrofit
 * service from the repository manager and hands back that service's Observable unchanged.
 * Threading, subscription and error handling are left to whoever subscribes. It matches the design
 * comparison model except that usage statistics replace plan statistics.
 */
package com.zenvevel.material.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.mvp.contract.OutboundComparisonContract
import com.zenvevel.material.request.RQueryDesignComparison
import com.zenvevel.material.request.RQueryMaterialModel
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * FragmentScope ties one instance to the hosting fragment's component, unlike the activity-scoped
 * models.
 */
@FragmentScope
class OutboundComparisonModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), OutboundComparisonContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryMaterialType(): Observable<NetResponse<NetListExt<MaterialTypeE>>> {
        // Passes a fresh empty object as the request argument, since the contract gives this query
        // no parameters.
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialType(Any())
    }

    override fun queryMaterialModel(r: RQueryMaterialModel): Observable<NetResponse<NetListExt<MaterialModelE>>> {
        // Forwards the caller's filter unchanged; with Retrofit's RxJava adapter, nothing is sent
        // until the Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialModel(r)
    }

    override fun queryMaterialUsageRealStat(r: RQueryDesignComparison): Observable<NetResponse<NetListExt<DesignComparisonE>>> {
        // Fetches usage statistics with the caller's RQueryDesignComparison passed through as-is.
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialUsageRealStat(r)
    }
    override fun onDestroy() {
        super.onDestroy()
    }
}
