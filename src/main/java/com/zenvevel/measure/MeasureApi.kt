/*
 * Declares the Retrofit calls for tunnel deformation measuring. Each call is a POST to the same
 * path, and the op query parameter picks the server operation. The body is the request object
 * passed in. Each call returns an RxJava Observable of NetResponse wrapping a NetListExt of the
 * matching entity type. The initial-time and initial-altitude queries take the same
 * RQueryInitialTestTime request, so one request object can serve both. The upload result is typed
 * as a list of Any, so callers read only the response wrapper.
 */
package com.zenvevel.measure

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

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MeasureApi {

    //查询隧道形变测点
    @POST("LEXIK3?op=QueryTunnelMonitoringIdentifier")
    fun queryTunnelMonitoringIdentifier(@Body r: Any?): Observable<NetResponse<NetListExt<MeasurePointE>>>

    //查询形变单位工程
    @POST("LEXIK3?op=QueryTunnelUnitProj")
    fun queryTunnelUnitProj(@Body r: RQueryTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>

    //查询形变
    @POST("LEXIK3?op=QueryTunnelMonitoring")
    fun queryTunnelMonitoring(@Body r: RQueryTunnelMeasure): Observable<NetResponse<NetListExt<TunnelMeasureE>>>

    //查询初测时间
    @POST("LEXIK3?op=QueryTunnelMonitoringInitialTime")
    fun queryTunnelMonitoringInitialTime(@Body r: RQueryInitialTestTime): Observable<NetResponse<NetListExt<InitialTestTimeE>>>

    //查询初测高程、基准高程
    @POST("LEXIK3?op=QueryTunnelMonitoringInitialAltitude")
    fun queryTunnelMonitoringInitialAltitude(@Body r: RQueryInitialTestTime): Observable<NetResponse<NetListExt<FirstElevationE>>>

    //上传
    @POST("LEXIK3?op=UploadTunnelMonitoring")
    fun uploadTunnelMonitoring(@Body r: RUploadMeasure): Observable<NetResponse<NetListExt<Any>>>
}
