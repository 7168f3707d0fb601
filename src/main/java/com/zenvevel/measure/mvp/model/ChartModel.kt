/*
 * Serves the chart contract's three queries by looking up the MeasureApi Retrofit service through
 * the injected repository manager and returning its Observable unchanged, so threading,
 * subscription and error handling stay with the caller. One instance is shared within a component
 * carrying FragmentScope.
 */
package com.zenvevel.measure.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.measure.MeasureApi
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.ChartContract
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class ChartModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), ChartContract.Model {
    /**
     * Field-injected by Dagger after construction; because it is lateinit, a read before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The contract method has no parameters, so a new bare Any() is passed as the argument that
     * MeasureApi's method takes.
     */
    override fun queryTunnelMonitoringIdentifier(): Observable<NetResponse<NetListExt<MeasurePointE>>> = mRepositoryManager.obtainRetrofitService(MeasureApi::class.java).queryTunnelMonitoringIdentifier(Any())

    override fun queryTunnelUnitProj(r: RQueryTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>> = mRepositoryManager.obtainRetrofitService(MeasureApi::class.java).queryTunnelUnitProj(r)

    override fun queryTunnelMonitoring(r: RQueryTunnelMeasure): Observable<NetResponse<NetListExt<TunnelMeasureE>>> = mRepositoryManager.obtainRetrofitService(MeasureApi::class.java).queryTunnelMonitoring(r)


    /**
     * Only delegates to BaseModel's teardown; dropping the super call would skip that teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
