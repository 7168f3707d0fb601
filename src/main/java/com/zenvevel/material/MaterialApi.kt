package com.zenvevel.material

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialChartE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.request.RQueryDesignComparison
import com.zenvevel.material.request.RQueryMaterialChart
import com.zenvevel.material.request.RQueryMaterialModel
import com.zenvevel.material.request.RQueryMaterialWarning

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call posts its request object to the same path, LEXIK3, and the op query parameter picks
 * the server operation. The op string decides what runs, not the method name. Paths are relative,
 * so they resolve against the Retrofit base URL. The dosage warnings come back in the rows of the
 * comparison queries (DesignComparisonE). queryMaterialType accepts a body of any type, so whatever
 * object is passed is serialized by the configured converter. The two comparison queries share one
 * request type and one result type, as do the two chart queries, so changing either shared class
 * affects both calls. Each method returns a cold Observable, so no request is sent until it is
 * subscribed, and each new subscription sends the request again.
 */
interface MaterialApi {

    // 材料预警/用量预警/查询用量预警
    @POST("LEXIK3?op=QueryMaterialManagementDosageWarning")
    fun queryMaterialManagementDosageWarning(@Body r: RQueryMaterialWarning): Observable<NetResponse<NetListExt<DesignComparisonE>>>


    // 项目内 材料类别  /材料查询/材料信息/查询材料类别
    @POST("LEXIK3?op=QueryMaterialManagementMaterialInformationSortSelect")
    fun queryMaterialType(@Body r: Any): Observable<NetResponse<NetListExt<MaterialTypeE>>>


    // 项目内 材料信息  /材料查询/材料查询/材料信息
    @POST("LEXIK3?op=QueryMaterialManagementMaterialInformation")
    fun queryMaterialModel(@Body r: RQueryMaterialModel): Observable<NetResponse<NetListExt<MaterialModelE>>>


    // 大宗材料管理统计查询/计划实际对比
    @POST("LEXIK3?op=QueryMaterialPlanRealStat")
    fun queryMaterialPlanRealStat(@Body r: RQueryDesignComparison): Observable<NetResponse<NetListExt<DesignComparisonE>>>

    // 大宗材料管理统计查询/进场出库对比
    @POST("LEXIK3?op=QueryMaterialUsageRealStat")
    fun queryMaterialUsageRealStat(@Body r: RQueryDesignComparison): Observable<NetResponse<NetListExt<DesignComparisonE>>>


    // 年度材料计划量
    @POST("LEXIK3?op=QueryMaterialSortPlanRealStat")
    fun queryMaterialSortPlanRealStat(@Body r: RQueryMaterialChart): Observable<NetResponse<NetListExt<MaterialChartE>>>

    // 本年度材料进场量
    @POST("LEXIK3?op=QueryMaterialSortUsageRealStat")
    fun queryMaterialSortUsageRealStat(@Body r: RQueryMaterialChart): Observable<NetResponse<NetListExt<MaterialChartE>>>

}
