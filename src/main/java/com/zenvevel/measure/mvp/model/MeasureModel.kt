/*
 * Backs MeasureContract by fetching the MeasureApi Retrofit service from the repository manager on
 * each call and returning its Observable unchanged, with request objects passed through as given.
 * Its three queries match ChartModel's, and one instance is shared within a FragmentScope
 * component.
 */
package com.zenvevel.measure.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.measure.MeasureApi
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.MeasureContract
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class MeasureModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MeasureContract.Model {

    /**
     * Field-injected by Dagger after construction; as lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The contract method has no parameters, so a new bare Any() is passed as the argument that
     * MeasureApi's method takes.
     */
    override fun queryTunnelMonitoringIdentifier(): Observable<NetResponse<NetListExt<MeasurePointE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelMonitoringIdentifier(Any())
    }

    override fun queryTunnelUnitProj(r: RQueryTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelUnitProj(r)
    }

    override fun queryTunnelMonitoring(r: RQueryTunnelMeasure): Observable<NetResponse<NetListExt<TunnelMeasureE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelMonitoring(r)
    }

    /**
     * Only delegates to BaseModel's teardown; removing the super call would skip that teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
