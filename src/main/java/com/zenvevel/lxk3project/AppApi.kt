/*
 * Declares the Retrofit service that queries the construction-project backend. Every method is a
 * POST to the same LEXIK3 resource, and the op query parameter picks the server operation. The
 * request object is serialized as the body, and each call returns an RxJava Observable of
 * NetResponse wrapping a NetListExt of the entity type. Paths are relative, so they are resolved
 * against the base URL that GlobalConfiguration reads from the base_url string resource.
 * QueryTunnelDailyAndMonthStat and QueryDesignativeTunnelDailyAndMonthStat share one request type
 * and one entity type. The device and account queries declare Any as their element type, so their
 * items are untyped in the signature.
 */
package com.zenvevel.lxk3project

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RTunnelUnitProject
import com.zenvevel.lxk3project.entity.ProgressParentE
import com.zenvevel.lxk3project.entity.ProjectInfoE
import com.zenvevel.lxk3project.entity.ProjectProgressE
import com.zenvevel.lxk3project.entity.TunnelDailyProgressE
import com.zenvevel.lxk3project.entity.TunnelDurationE
import com.zenvevel.lxk3project.entity.TunnelSubProjectE
import com.zenvevel.lxk3project.entity.TunnelTotalProgressE
import com.zenvevel.lxk3project.request.RDevice
import com.zenvevel.lxk3project.request.RPerson
import com.zenvevel.lxk3project.request.RProjectInfo
import com.zenvevel.lxk3project.request.RQueryProgress
import com.zenvevel.lxk3project.request.RQueryProjectProgress
import com.zenvevel.lxk3project.request.RQueryTunnelDailyProgress
import com.zenvevel.lxk3project.request.RQueryTunnelDuration
import com.zenvevel.lxk3project.request.RQueryTunnelSubProject
import com.zenvevel.lxk3project.request.RQueryTunnelTotalProgress

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime. With an RxJava call adapter, calling a method
 * sends nothing; the HTTP request goes out when the returned Observable is subscribed, and each
 * new subscription sends it again. Callers therefore pick the threads and handle errors in the
 * subscription. To add an operation, add a method with its own op value, request type and entity
 * type.
 */
interface AppApi {
    /**
     * 查询施工部位
     */
    @POST("LEXIK3?op=QueryTunnelSubUnit")
    fun queryTunnelSubUnit(@Body request: RQueryTunnelSubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>>

    /**
     * 根据gid查询其下所有子项目-隧道中的工区
     */
    @POST("LEXIK3?op=QueryTunnelUnitProj")
    fun queryTunnelUnitProj(@Body request: RTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>

    /**
     * 设备查询
     */
    @POST("LEXIK3?op=QueryEquipmentDevice")
    fun queryEquipmentDevice(@Body request: RDevice): Observable<NetResponse<NetListExt<Any>>>

    /**
     *人员查询
     */
    @POST("LEXIK3?op=QueryOrganAccount")
    fun queryAccount(@Body request: RPerson): Observable<NetResponse<NetListExt<Any>>>

    /**
     * 分部分项总进度
     */
    @POST("LEXIK3?op=QueryProgressRateSummary")
    fun queryProgressRateSummary(@Body request: RQueryProgress): Observable<NetResponse<NetListExt<ProgressParentE>>>

    /**
     * 查询隧道施工部位进度统计
     */
    @POST("LEXIK3?op=QueryTunnelSubUnitProgressStat")
    fun queryTunnelSubUnitProgressStat(@Body request: RQueryTunnelTotalProgress): Observable<NetResponse<NetListExt<TunnelTotalProgressE>>>

    /**
     * 根据标准化名称 和创建时间查询 施工部位每月施工情况
     */
    @POST("LEXIK3?op=QueryTunnelDailyAndMonthStat")
    fun queryTunnelDailyAndMonthStat(@Body request: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>>

    /**
     * 查询标准化施工-隧道、桥梁 名称
     */
    @POST("LEXIK3?op=QueryProjectInfoProject")
    fun queryProjectInfoProject(@Body request: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>>

    /**
     * 根据隧道"标准化名称+隧道子项目"查询隧道标准化施工所有部位
     */
    @POST("LEXIK3?op=QueryTunnelUnitProjProgress")
    fun queryTunnelUnitProjProgress(@Body request: RQueryProjectProgress): Observable<NetResponse<NetListExt<ProjectProgressE>>>

    /**
     * 查询指定的标准化名称对应隧道的某段所有的数据（每天、每月的）
     */
    @POST("LEXIK3?op=QueryDesignativeTunnelDailyAndMonthStat")
    fun queryDesignativeTunnelDailyAndMonthStat(@Body request: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>>

    /**
     * 根据标准化名称和创建时间查询 实际施工用时
     */
    @POST("LEXIK3?op=QueryTunnelDurationBuildPart")
    fun queryTunnelDurationBuildPart(@Body request: RQueryTunnelDuration): Observable<NetResponse<NetListExt<TunnelDurationE>>>

    /**
     * 根据桥的主sgid 查询标准化施工桥的进度
     */
    @POST("LEXIK3?op=QueryProjectInfoBridgeUnit")
    fun queryProjectInfoBridgeUnit(@Body request: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>

}
