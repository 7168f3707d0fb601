/*
 * MVP contract for the plan list fragment, covering month and week plans. It has query and delete
 * calls for each plan kind, plus the sub-project status query, with view callbacks for data,
 * failure, deletion and sub-projects.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.MonthlyPlanE
import com.zenvevel.log.entity.SubProjectBuildE
import com.zenvevel.log.entity.TunnelSubProjectE
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.request.RDeleteMonthlyPlan
import com.zenvevel.log.request.RDeleteWeekPlan
import com.zenvevel.log.request.RQueryMonthlyPlan
import com.zenvevel.log.request.RQuerySubProject
import com.zenvevel.log.request.RQueryWeekPlan
import io.reactivex.Observable

interface PlanContract {
    interface View : BaseListView {
        /**
         * Star-projected so the same callback can take either the month-plan or the week-plan
         * page.
         */
        fun updatePlanData(listExt: NetListExt<*>)
        fun updatePlanFail()
        fun deletePlanSuccess()
        /**
         * Gets only the sub_unit_list rows of TunnelSubProjectE; unlike the progress contract, no
         * daily_situation flag is passed.
         */
        fun updateTunnelSubProject(list: List<SubProjectBuildE>)
    }

    interface Model : IModel {
        fun queryTunnelMonthPlan(r: RQueryMonthlyPlan): Observable<NetResponse<NetListExt<MonthlyPlanE>>>
        fun delTunnelMonthPlan(r: RDeleteMonthlyPlan): Observable<NetResponse<NetListExt<Any>>>
        fun queryTunnelWeekPlan(r: RQueryWeekPlan): Observable<NetResponse<NetListExt<WeekPlanE>>>
        fun delTunnelWeekPlan(r: RDeleteWeekPlan): Observable<NetResponse<NetListExt<Any>>>
        fun queryTunnelSubUnitBuild(r: RQuerySubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>>
    }
}
