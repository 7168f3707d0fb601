/*
 * MVP contract for the plan report screen. The model loads the sub-project's build parts for a
 * date and uploads or updates month and week plans; the view gets plan rows and a success signal.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.MonthPlanDetailE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RUploadMonthlyPlan
import com.zenvevel.log.request.RUploadWeekPlan
import io.reactivex.Observable

interface ReportPlanContract {
    interface View : BaseView {
        /**
         * Rows come as MonthPlanDetailE, the shape WeekPlanE.asMonthlyPlan also produces, with the
         * sub-project's stake range and prefix alongside.
         */
        fun updateBuildPart(list: MutableList<MonthPlanDetailE>, entity: ReportProgressPartE)
        fun uploadSuccess()
    }

    interface Model : IModel {
        fun queryTunnelDateBuildPart(r: RQueryBuildPart): Observable<NetResponse<NetListExt<ReportProgressPartE>>>
        fun uploadTunnelMonthPlan(r: RUploadMonthlyPlan): Observable<NetResponse<NetListExt<Any>>>
        fun updateTunnelMonthPlan(r: RUploadMonthlyPlan): Observable<NetResponse<NetListExt<Any>>>
        fun uploadTunnelWeekPlan(r: RUploadWeekPlan): Observable<NetResponse<NetListExt<Any>>>
        fun updateTunnelWeekPlan(r: RUploadWeekPlan): Observable<NetResponse<NetListExt<Any>>>
    }
}
