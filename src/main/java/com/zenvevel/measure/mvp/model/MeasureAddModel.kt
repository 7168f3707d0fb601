/*
 * Implements the measurement-adding contract by forwarding each query and the upload to the
 * MeasureApi Retrofit service obtained from the repository manager, returning the Observable with
 * no mapping, scheduling or error handling. Request objects pass through unmodified, and one
 * instance is shared within an ActivityScope component.
 */
package com.zenvevel.measure.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.measure.MeasureApi
import com.zenvevel.measure.entity.FirstElevationE
import com.zenvevel.measure.entity.InitialTestTimeE
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.MeasureAddContract
import com.zenvevel.measure.request.RQueryInitialTestTime
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.zenvevel.measure.request.RUploadMeasure
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class MeasureAddModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager),
    MeasureAddContract.Model {

    /**
     * Field-injected by Dagger after the constructor runs; as lateinit, a read before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application

    /**
     * Delegates to BaseModel's teardown; any added cleanup should keep the super call.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * No request object comes in, so a new bare Any() is passed as the argument that MeasureApi's
     * method takes.
     */
    override fun queryTunnelMonitoringIdentifier(): Observable<NetResponse<NetListExt<MeasurePointE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelMonitoringIdentifier(Any())
    }

    override fun queryTunnelUnitProj(r: RQueryTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelUnitProj(r)
    }

    /**
     * Returns a list wrapper although the View accepts one InitialTestTimeE, so the caller has to
     * select the item.
     */
    override fun queryTunnelMonitoringInitialTime(r: RQueryInitialTestTime): Observable<NetResponse<NetListExt<InitialTestTimeE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelMonitoringInitialTime(r)
    }

    /**
     * Takes the same RQueryInitialTestTime type as the initial-time query, so one request object
     * can serve both calls.
     */
    override fun queryTunnelMonitoringInitialAltitude(r: RQueryInitialTestTime): Observable<NetResponse<NetListExt<FirstElevationE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelMonitoringInitialAltitude(r)
    }

    override fun queryTunnelMonitoring(r: RQueryTunnelMeasure): Observable<NetResponse<NetListExt<TunnelMeasureE>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .queryTunnelMonitoring(r)
    }

    /**
     * The NetListExt<Any> payload is untyped, and uploadSuccess on the View receives none of it.
     */
    override fun uploadTunnelMonitoring(r: RUploadMeasure): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager.obtainRetrofitService(MeasureApi::class.java)
            .uploadTunnelMonitoring(r)
    }

}
