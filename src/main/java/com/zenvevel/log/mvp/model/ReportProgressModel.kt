/*
 * Forwards each request of the daily progress report screen unchanged to the LogApi Retrofit
 * service that the repository manager supplies. The queries load several things: the parts to
 * report, a saved report to edit, the rock type, support and lining option lists, the materials of
 * a lining type, and the data at a corrected stake. The two writes add or update a report. Nothing
 * is cached here. ReportProgressPresenter unwraps each NetResponse and keeps the option names and
 * materials itself.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LiningTypeE
import com.zenvevel.log.entity.MaterialListE
import com.zenvevel.log.entity.NewStakeInfoE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.entity.RockLevelE
import com.zenvevel.log.entity.ShouldBuildPart
import com.zenvevel.log.entity.SupportMethodE
import com.zenvevel.log.mvp.contract.ReportProgressContract
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RQueryEditLog
import com.zenvevel.log.request.RQueryMaterialList
import com.zenvevel.log.request.RQueryNewStakeInfo
import com.zenvevel.log.request.RUploadDailyProgress
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@ActivityScope
class ReportProgressModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ReportProgressContract.Model {

    /**
     * This RQueryBuildPart carries a unit project id and a day, where the plan screen fills that
     * place with 0 and sends a month.
     */
    override fun queryTunnelDateBuildPartAndMaterial(r: RQueryBuildPart): Observable<NetResponse<NetListExt<ReportProgressPartE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelDateBuildPartAndMaterial(r)

    override fun queryTunnelInnerDailyBuild(r: RQueryEditLog): Observable<NetResponse<NetListExt<DailyProgressE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelInnerDailyBuild(r)

    /**
     * The three option lists take no parameters, so callers pass a bare Any() as the body.
     */
    override fun queryTunnelRockType(r: Any): Observable<NetResponse<NetListExt<RockLevelE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelRockType(r)

    override fun queryTunnelSupport(r: Any): Observable<NetResponse<NetListExt<SupportMethodE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelSupport(r)

    override fun queryTunnelLiningSort(r: Any): Observable<NetResponse<NetListExt<LiningTypeE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelLiningSort(r)

    /**
     * The list is filtered by lining type and build part type, and the presenter converts each
     * MaterialListE to a MaterialInfoE.
     */
    override fun queryMaterialManagementLiningList(r: RQueryMaterialList): Observable<NetResponse<NetListExt<MaterialListE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryMaterialManagementLiningList(r)

    /**
     * The lookup uses the corrected start stake, the part type and the sub-project.
     */
    override fun queryTunnelJudgedPile(r: RQueryNewStakeInfo): Observable<NetResponse<NetListExt<NewStakeInfoE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelJudgedPile(r)

    /**
     * Add and update share RUploadDailyProgress, which includes the dailyBuildId, and the
     * presenter chooses between them by pageType.
     */
    override fun uploadTunnelDailyBuild(r: RUploadDailyProgress): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).uploadTunnelDailyBuild(r)

    override fun updateTunnelDailyBuild(r: RUploadDailyProgress): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateTunnelDailyBuild(r)
}
