/*
 * Declares the remote queries for bridge sections, tunnel project info, roadbed statistics,
 * progress summaries, tunnel mileage, duration and daily or monthly progress, temporary site
 * buildings and geological forecasts. Retrofit builds the implementation from the annotations.
 * Every method POSTs its request object as the body to the same relative path LEXIK3, and only the
 * op query value selects the server operation. Each returns an Observable whose item is a
 * NetResponse wrapping a NetListExt of one entity type, and the result reaches the caller through
 * subscription.
 */
package com.zenvevel.bim

import com.zenvevel.bim.entity.GeologicalForecastE
import com.zenvevel.bim.entity.OrganNodeBody
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.ProjectProgressE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.entity.TunnelDailyProgressE
import com.zenvevel.bim.entity.TunnelDurationE
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.entity.TunnelProjectInfoE
import com.zenvevel.bim.entity.TunnelTotalProgressE
import com.zenvevel.bim.request.RQueryGeologicalForecast
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.bim.request.RQueryProjectInfo
import com.zenvevel.bim.request.RQueryProjectProgress
import com.zenvevel.bim.request.RQueryTempBuilding
import com.zenvevel.bim.request.RQueryTunnelDailyProgress
import com.zenvevel.bim.request.RQueryTunnelDuration
import com.zenvevel.bim.request.RQueryTunnelProgressStat
import com.zenvevel.bim.request.RQueryTunnelTotalProgress
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RTunnelUnitProject

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Because all endpoints share the LEXIK3 path, the op value is the only thing that tells the
 * operations apart, so a renamed or mistyped op still compiles and the mismatch only shows at run
 * time. Some types are shared across calls. queryTunnelDailyAndMonthStat and
 * queryDesignativeTunnelDailyAndMonthStat take the same request class and return the same entity,
 * differing only in op. queryTempBuilding returns TunnelUnitProjectE just like
 * queryTunnelUnitProj. Changing one of these shared classes therefore affects both endpoints that
 * use it.
 */
interface BimApi {
    /**
     * 桥梁信息维护_标段信息
     */
    @POST("LEXIK3?op=QueryProjectInfoBridgeUnit")
    fun queryProjectInfoBridgeUnit(@Body r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>

    /**
     * 隧道信息维护_项目信息
     */
    @POST("LEXIK3?op=QueryProjectInfoProject")
    fun queryProjectInfoProject(@Body r: RQueryProjectInfo): Observable<NetResponse<NetListExt<TunnelProjectInfoE>>>

    /**
     * 路基概况
     */
    @POST("LEXIK3?op=QueryRoadBaseBuildStat")
    fun queryRoadBaseBuildStat(@Body r: OrganNodeBody): Observable<NetResponse<NetListExt<RoadBaseStat>>>

    /**
     * 进度总览-隧道单位工程
     */
    @POST("LEXIK3?op=QueryTunnelUnitProj")
    fun queryTunnelUnitProj(@Body r: RTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>

    /**
     * 进度总览-进度总览
     */
    @POST("LEXIK3?op=QueryProgressRateSummary")
    fun queryProgressRateSummary(@Body r: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

    /**
     * 隧道里程进度-隧道里程进度条
     */
    @POST("LEXIK3?op=QueryTunnelProgressStat")
    fun queryTunnelProgressStat(@Body r: RQueryTunnelProgressStat): Observable<NetResponse<NetListExt<TunnelProgressStatE>>>

    /**
     * 隧道里程进度-隧道子单位
     */
    @POST("LEXIK3?op=QueryTunnelSubUnitProgressStat")
    fun queryTunnelSubUnitProgressStat(@Body r: RQueryTunnelTotalProgress): Observable<NetResponse<NetListExt<TunnelTotalProgressE>>>

    /**
     * 隧道工期进度_隧道工期进度列表
     */
    @POST("LEXIK3?op=QueryTunnelDurationBuildPart")
    fun queryTunnelDurationBuildPart(@Body r: RQueryTunnelDuration): Observable<NetResponse<NetListExt<TunnelDurationE>>>

    /**
     * 工地总览
     */
    @POST("LEXIK3?op=QueryTempBuilding")
    fun queryTempBuilding(@Body r: RQueryTempBuilding): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>

    /**
     * 隧道日月进度_指定隧道日、月进度
     */
    @POST("LEXIK3?op=QueryDesignativeTunnelDailyAndMonthStat")
    fun queryDesignativeTunnelDailyAndMonthStat(@Body r: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>>

    /**
     * 进度总览-工程名称进度
     */
    @POST("LEXIK3?op=QueryTunnelUnitProjProgress")
    fun queryTunnelUnitProjProgress(@Body r: RQueryProjectProgress): Observable<NetResponse<NetListExt<ProjectProgressE>>>

    /**
     * 隧道日月进度_隧道日、月进度
     */
    @POST("LEXIK3?op=QueryTunnelDailyAndMonthStat")
    fun queryTunnelDailyAndMonthStat(@Body r: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>>

    /**
     * 地质预报
     */
    @POST("LEXIK3?op=QueryGeologyPredict")
    fun queryGeologyPredict(@Body r: RQueryGeologicalForecast): Observable<NetResponse<NetListExt<GeologicalForecastE>>>
}
