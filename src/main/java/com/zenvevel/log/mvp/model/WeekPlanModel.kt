package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.mvp.contract.WeekPlanContract
import com.zenvevel.log.request.RQueryWeekPlan
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@FragmentScope
class WeekPlanModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WeekPlanContract.Model {

    override fun queryTunnelWeekPlan(r: RQueryWeekPlan): Observable<NetResponse<NetListExt<WeekPlanE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelWeekPlan(r)
}
