package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.request.RQueryWeekPlan
import io.reactivex.Observable

interface WeekPlanContract {
    interface View : BaseListView {
        fun updateWeekPlanData(listExt: NetListExt<WeekPlanE>)
    }

    interface Model : IModel {
        fun queryTunnelWeekPlan(r: RQueryWeekPlan): Observable<NetResponse<NetListExt<WeekPlanE>>>
    }
}
