/*
 * Implements MainContract.Model by turning each query into a call on a Retrofit service obtained
 * from the inherited repository manager. The Observables are returned without subscribing, so
 * threading, disposal and error handling are left to the caller. Six of the seven calls go to
 * AppApi; queryVersion uses CommonApi with a url chosen by the caller. queryAccount is the only
 * call that reads stored state, so it needs mApplication to be injected first. queryTunnelUnitProj
 * ignores caller input and sends a default request.
 */
package com.zenvevel.lxk3project.mvp.model

import android.app.Application
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RTunnelUnitProject
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.lxk3project.AppApi
import com.zenvevel.lxk3project.entity.ProjectInfoE
import com.zenvevel.lxk3project.entity.ProjectProgressE
import com.zenvevel.lxk3project.mvp.contract.MainContract
import com.zenvevel.lxk3project.request.RDevice
import com.zenvevel.lxk3project.request.RPerson
import com.zenvevel.lxk3project.request.RProjectInfo
import com.zenvevel.lxk3project.request.RQueryProjectProgress
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class MainModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MainContract.Model {

    // Field-injected after construction; queryAccount reads a stored integer through it, so
    // calling it before injection finishes would hit an uninitialized lateinit.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun queryAccount(): Observable<NetResponse<NetListExt<Any>>> {

        // A stored value of -1 is sent as 0 below. For example, -1 becomes organ_node = 0, while
        // 42 is sent as 42.
        val accountNodeID = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // type is fixed at 1 for every account query; only organ_node varies between calls.
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java)
            .queryAccount(
                RPerson(
                    organ_node = if (accountNodeID == -1) 0 else accountNodeID,
                    type = 1
                )
            )
    }

    override fun queryDeviceCount(r: RDevice): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryEquipmentDevice(r)
    }

    override fun queryProjectInfoBridgeUnit(r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProjectInfoBridgeUnit(r)
    }

    override fun queryProjectInfoProject(r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryProjectInfoProject(r)
    }

    // The url is passed to CommonApi unchanged, so the caller decides which endpoint answers.
    override fun queryVersion(url:String,r: RVersion): Observable<NetResponse<NetListExt<VersionE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryVersion(url,r)
    }

    override fun queryTunnelUnitProj(): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>> {
        // A freshly built RTunnelUnitProject with its default values is sent each time, so the
        // result never depends on caller input.
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryTunnelUnitProj(RTunnelUnitProject())
    }

    override fun queryTunnelUnitProjProgress(r: RQueryProjectProgress): Observable<NetResponse<NetListExt<ProjectProgressE>>> {
        return mRepositoryManager.obtainRetrofitService(AppApi::class.java).queryTunnelUnitProjProgress(r)
    }

    // Only delegates to BaseModel; this class keeps no subscriptions or resources of its own.
    override fun onDestroy() {
        super.onDestroy()

    }

}
