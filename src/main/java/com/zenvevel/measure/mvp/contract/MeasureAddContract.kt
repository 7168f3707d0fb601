/*
 * Each Model query, and the upload, returns an RxJava Observable of a NetResponse-wrapped
 * NetListExt list, and the View receives the unwrapped results through matching update callbacks.
 */
package com.zenvevel.measure.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.measure.entity.FirstElevationE
import com.zenvevel.measure.entity.InitialTestTimeE
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.request.RQueryInitialTestTime
import com.zenvevel.measure.request.RQueryTunnelMeasure
import com.zenvevel.measure.request.RQueryTunnelUnitProject
import com.zenvevel.measure.request.RUploadMeasure
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface MeasureAddContract {

    interface View : BaseView {
        fun updateTunnelProject(list: List<TunnelUnitProjectE>)
        fun updatePointNumber(list: List<MeasurePointE>)
        //获取监测时间
        fun updateInitialTime(initialTestTimeE: InitialTestTimeE)
        //获取初始标高
        fun updateInitialAltitude(firstElevationE: FirstElevationE)
        /**
         * Receives a list of measurements, not one value, so which entry counts as the last one is
         * decided by the caller.
         */
        fun updateLastAltitude(list: List<TunnelMeasureE>)
        /**
         * Carries no data, so nothing from the upload's NetListExt<Any> result reaches the View
         * through this callback.
         */
        fun uploadSuccess()
    }

    interface Model : IModel {
        fun queryTunnelMonitoringIdentifier(): Observable<NetResponse<NetListExt<MeasurePointE>>>
        fun queryTunnelUnitProj(r: RQueryTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>
        /**
         * This query and the next share the RQueryInitialTestTime request type, yet the View's
         * matching callbacks each take a single InitialTestTimeE or FirstElevationE, so the caller
         * must pick one item out of each returned list.
         */
        fun queryTunnelMonitoringInitialTime( r: RQueryInitialTestTime): Observable<NetResponse<NetListExt<InitialTestTimeE>>>
        fun queryTunnelMonitoringInitialAltitude( r: RQueryInitialTestTime): Observable<NetResponse<NetListExt<FirstElevationE>>>
        fun queryTunnelMonitoring(r: RQueryTunnelMeasure): Observable<NetResponse<NetListExt<TunnelMeasureE>>>
        fun uploadTunnelMonitoring(r: RUploadMeasure): Observable<NetResponse<NetListExt<Any>>>

    }

}
