/*
 * Pairs a model that returns gas detection records and detection positions as Observables of
 * NetResponse-wrapped NetListExt lists with a view that is handed plain lists.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasDetectionPositionE
import com.zenvevel.safe.entity.Position
import com.zenvevel.safe.request.RGasDetection
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface GasContract {

    interface Model : IModel {
        fun queryGasDetect(r: RGasDetection): Observable<NetResponse<NetListExt<GasDetectionE>>>

        fun queryGasDetectPosition(): Observable<NetResponse<NetListExt<GasDetectionPositionE>>>
    }

    interface View : BaseView {
        fun updateGasData(list: List<GasDetectionE>, gas: String)

        /**
         * Takes Position rather than the GasDetectionPositionE that the model returns, so whoever
         * connects the two must convert between them.
         */
        fun updateGasPositionData(list: List<Position>)
    }

}
