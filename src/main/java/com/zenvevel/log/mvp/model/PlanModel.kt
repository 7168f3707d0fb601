/*
 * Plan fragment model. Each of its five methods gets the LogApi Retrofit service from the
 * repository manager, forwards its request body to the same-named endpoint and returns the
 * Observable unchanged.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.MonthlyPlanE
import com.zenvevel.log.entity.SubProjectBuildE
import com.zenvevel.log.entity.TunnelSubProjectE
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.mvp.contract.PlanContract
import com.zenvevel.log.request.RDeleteMonthlyPlan
import com.zenvevel.log.request.RDeleteWeekPlan
import com.zenvevel.log.request.RQueryMonthlyPlan
import com.zenvevel.log.request.RQuerySubProject
import com.zenvevel.log.request.RQueryWeekPlan
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@FragmentScope
class PlanModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PlanContract.Model {

    override fun queryTunnelMonthPlan(r: RQueryMonthlyPlan): Observable<NetResponse<NetListExt<MonthlyPlanE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelMonthPlan(r)

    /**
     * The deletion result is typed NetListExt<Any>, so its payload carries no typed data through
     * this contract.
     */
    override fun delTunnelMonthPlan(r: RDeleteMonthlyPlan): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).delTunnelMonthPlan(r)

    /**
     * Mirrors the month query for week plans. WeekPlanE rows can be turned into month-plan shape
     * with asMonthlyPlan.
     */
    override fun queryTunnelWeekPlan(r: RQueryWeekPlan): Observable<NetResponse<NetListExt<WeekPlanE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelWeekPlan(r)

    override fun delTunnelWeekPlan(r: RDeleteWeekPlan): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).delTunnelWeekPlan(r)

    /**
     * Same endpoint as ProgressModel.queryTunnelSubUnitBuild. The result wraps TunnelSubProjectE,
     * whose sub_unit_list the plan view takes.
     */
    override fun queryTunnelSubUnitBuild(r: RQuerySubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelSubUnitBuild(r)
}
