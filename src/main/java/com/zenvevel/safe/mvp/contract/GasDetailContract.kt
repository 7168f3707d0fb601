/*
 * Pairs a model that fetches gas detections either by an RGasDetection or by an RMonthlyStatistics
 * request with a view that has a separate update method for each result. Both queries yield the
 * same GasDetectionE element type, so the two result lists can be refreshed independently.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.request.RGasDetection
import com.zenvevel.safe.request.RMonthlyStatistics
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface GasDetailContract {

    interface Model : IModel {
        fun queryGasDetect(r: RGasDetection): Observable<NetResponse<NetListExt<GasDetectionE>>>

        fun queryGasDetectDuration(r: RMonthlyStatistics): Observable<NetResponse<NetListExt<GasDetectionE>>>
    }

    interface View : BaseView {
        fun updateGasData(list: List<GasDetectionE>)
        fun updateMonthlyGas(list: List<GasDetectionE>)
    }

}
