/*
 * Turns each HomeContract query into one call on the BimApi Retrofit service obtained from the
 * repository manager. Nothing is cached, mapped or threaded here, so the presenter receives the
 * raw NetResponse envelope and decides how to unwrap it.
 */
package com.zenvevel.bim.mvp.model

import com.zenvevel.bim.BimApi
import com.zenvevel.bim.entity.ProjectProgressE
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.entity.TunnelProjectInfoE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.request.RQueryProjectInfo
import com.zenvevel.bim.request.RQueryProjectProgress
import com.zenvevel.bim.request.RQueryTempBuilding
import com.zenvevel.bim.request.RQueryTunnelProgressStat
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.request.RTunnelUnitProject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Activity-scoped, so one instance serves the home activity's presenter for the component's
 * lifetime.
 */
@ActivityScope
class HomeModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {

    // Unit projects of the tunnel, answered as a page of TunnelUnitProjectE.
    override fun queryTunnelUnitProj(r: RTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryTunnelUnitProj(r)
    }

    // Temporary buildings are answered in the same TunnelUnitProjectE shape as unit projects.
    override fun queryTempBuilding(r: RQueryTempBuilding): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryTempBuilding(r)
    }

    // Forwards to BimApi.queryProjectInfoProject; the presenter keeps only the first record.
    override fun queryProjectInfoProject(r: RQueryProjectInfo): Observable<NetResponse<NetListExt<TunnelProjectInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryProjectInfoProject(r)
    }

    // Mileage progress of every tunnel, each with its part list.
    override fun queryTunnelProgressStat(r: RQueryTunnelProgressStat): Observable<NetResponse<NetListExt<TunnelProgressStatE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryTunnelProgressStat(r)
    }

    // Progress of the unit project named in r, as a list of ProjectProgressE.
    override fun queryTunnelUnitProjProgress(r: RQueryProjectProgress): Observable<NetResponse<NetListExt<ProjectProgressE>>> {
        return mRepositoryManager.obtainRetrofitService(BimApi::class.java).queryTunnelUnitProjProgress(r)
    }
}
