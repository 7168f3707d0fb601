/*
 * Pairs a view with the data calls that feed it: each Model query returns an RxJava Observable of
 * a NetResponse wrapping a NetListExt list, while each View update takes a plain List of the same
 * entity type, so whatever connects them must unwrap the response first.
 */
package com.zenvevel.measure.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface ChartContract {

    interface View : BaseView {
        fun updateTunnelProject(list: List<TunnelUnitProjectE>)
        fun updatePointNumber(list: List<MeasurePointE>)
        fun updateTunnelMeasure(list: List<TunnelMeasureE>)
    }

    interface Model : IModel {

        /**
         * The only query here without a request object, and its MeasurePointE result type matches
         * what updatePointNumber takes.
         */
        fun queryTunnelMonitoringIdentifier(): Observable<NetResponse<NetListExt<MeasurePointE>>>
        fun queryTunnelUnitProj(r: RQueryTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>
        fun queryTunnelMonitoring(r: RQueryTunnelMeasure): Observable<NetResponse<NetListExt<TunnelMeasureE>>>

    }

}
