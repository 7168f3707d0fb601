/*
 * Forwards the plan report screen's requests to the LogApi Retrofit service that the repository
 * manager supplies. There is one query for the parts to plan and four writes: add and update, each
 * for a monthly plan and for a week plan. It keeps no state of its own. The presenter picks which
 * write to call and subscribes to the result.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.MonthPlanDetailE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.mvp.contract.ReportPlanContract
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RUploadMonthlyPlan
import com.zenvevel.log.request.RUploadWeekPlan
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@ActivityScope
class ReportPlanModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ReportPlanContract.Model {

    /**
     * The answer comes wrapped in NetResponse and NetListExt, and the presenter unwraps it with
     * NetListExtFunc.
     */
    override fun queryTunnelDateBuildPart(r: RQueryBuildPart): Observable<NetResponse<NetListExt<ReportProgressPartE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelDateBuildPart(r)

    /**
     * Add and update take the same RUploadMonthlyPlan body and differ only in the service method,
     * so the caller chooses between them by pageType.
     */
    override fun uploadTunnelMonthPlan(r: RUploadMonthlyPlan): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).uploadTunnelMonthPlan(r)

    override fun updateTunnelMonthPlan(r: RUploadMonthlyPlan): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateTunnelMonthPlan(r)

    /**
     * The week writes take an RUploadWeekPlan, which the presenter builds from the monthly
     * request.
     */
    override fun uploadTunnelWeekPlan(r: RUploadWeekPlan): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).uploadTunnelWeekPlan(r)

    override fun updateTunnelWeekPlan(r: RUploadWeekPlan): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateTunnelWeekPlan(r)
}
