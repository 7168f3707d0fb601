/*
 * Offers only the RMonthlyStatistics query that GasDetailContract also declares: the model returns
 * GasDetectionE records for that request as an Observable, and the view receives the resulting
 * list.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.request.RMonthlyStatistics
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MonthlyStatisticsContract {

    interface Model : IModel {
        fun queryGasDetectDuration(r: RMonthlyStatistics): Observable<NetResponse<NetListExt<GasDetectionE>>>
    }

    interface View : BaseView {
        fun updateGasData(list: List<GasDetectionE>)
    }

}
