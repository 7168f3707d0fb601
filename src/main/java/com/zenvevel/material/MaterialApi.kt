/*
 * Describes the material-management HTTP calls for Retrofit, which generates the implementation
 * from these annotations. Every method posts its request object as the body to the same LEXIK3
 * path, and only the op query parameter selects the server operation, so adding a call means
 * adding a method with a new op value. Query calls return a NetResponse holding a NetListExt of
 * entity rows. Upload, update and delete calls return NetResponse<Any>, so callers can read only
 * the response status and no typed payload. Each method returns an RxJava Observable, so with an
 * RxJava call adapter the request is sent only when the Observable is subscribed.
 */
package com.zenvevel.material

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialChartE
import com.zenvevel.material.entity.MaterialIntoE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialStatisticE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.entity.QueryMaterialInformationE
import com.zenvevel.material.entity.QueryMaterialNameE
import com.zenvevel.material.entity.QueryMaterialSpecE
import com.zenvevel.material.entity.QueryMaterialWarningE
import com.zenvevel.material.entity.QueryOrganE
import com.zenvevel.material.entity.QuerySupplyUnitE
import com.zenvevel.material.request.RDeleteMaterialStatistics
import com.zenvevel.material.request.RQueryDesignComparison
import com.zenvevel.material.request.RQueryMaterialChart
import com.zenvevel.material.request.RQueryMaterialInformation
import com.zenvevel.material.request.RQueryMaterialInto
import com.zenvevel.material.request.RQueryMaterialModel
import com.zenvevel.material.request.RQueryMaterialName
import com.zenvevel.material.request.RQueryMaterialSpec
import com.zenvevel.material.request.RQueryMaterialStatistic
import com.zenvevel.material.request.RQueryMaterialWarning
import com.zenvevel.material.request.RQueryOrgan
import com.zenvevel.material.request.RQuerySupplyUnit
import com.zenvevel.material.request.RUpdateMaterialInto
import com.zenvevel.material.request.RUpdateMaterialStatistics
import com.zenvevel.material.request.RUploadMaterialInto
import com.zenvevel.material.request.RUploadMaterialStatistics

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Some server operations are reached by more than one method.
 * queryMaterialManagementMaterialInformation and queryMaterialModel post the same op with
 * different request types and decode the reply into different entity types, so the fields a caller
 * gets depend on which method it calls, not on the op. queryMaterialPlanRealStat and
 * queryMaterialUsageRealStat share one request type and one entity type and differ only in op. The
 * two yearly chart calls follow the same pattern. queryMaterialType accepts any body, so the
 * compiler does not check the shape of its request.
 */
interface MaterialApi {


    // 统计管理/使用统计/查询使用统计
    @POST("LEXIK3?op=QueryMaterialManagementUsageStatistics")
    fun queryMaterialManagementUsageStatistics(@Body r: RQueryMaterialStatistic): Observable<NetResponse<NetListExt<MaterialStatisticE>>>


    // 统计管理/使用统计/上传使用统计
    @POST("LEXIK3?op=UploadMaterialManagementUsageStatistics")
    fun uploadMaterialManagementUsageStatistics(@Body r: RUploadMaterialStatistics): Observable<NetResponse<Any>>


    // 统计管理/使用统计/编辑使用统计
    @POST("LEXIK3?op=UpdateMaterialManagementUsageStatistics")
    fun updateMaterialManagementUsageStatistics(@Body r: RUpdateMaterialStatistics): Observable<NetResponse<Any>>


    // 统计管理/使用统计/删除使用统计
    @POST("LEXIK3?op=DelMaterialManagementUsageStatistics")
    fun delMaterialManagementUsageStatistics(@Body r: RDeleteMaterialStatistics): Observable<NetResponse<Any>>


    // 统计管理/进场统计/查询进场统计
    @POST("LEXIK3?op=QueryMaterialManagementApproachCount")
    fun queryMaterialManagementApproachCount(@Body r: RQueryMaterialInto): Observable<NetResponse<NetListExt<MaterialIntoE>>>


    // 统计管理/进场统计/上传进场统计
    @POST("LEXIK3?op=UploadMaterialManagementApproachCount")
    fun uploadMaterialManagementApproachCount(@Body r: RUploadMaterialInto): Observable<NetResponse<Any>>


    // 统计管理/进场统计/编辑进场统计
    @POST("LEXIK3?op=UpdateMaterialManagementApproachCount")
    fun updateMaterialManagementApproachCount(@Body r: RUpdateMaterialInto): Observable<NetResponse<Any>>


    // 材料预警/用量预警/查询用量预警
    @POST("LEXIK3?op=QueryMaterialManagementDosageWarning")
    fun queryMaterialManagementDosageWarning(@Body r: RQueryMaterialWarning): Observable<NetResponse<NetListExt<QueryMaterialWarningE>>>


    // 材料查询/材料查询/材料信息
    @POST("LEXIK3?op=QueryMaterialManagementMaterialInformation")
    fun queryMaterialManagementMaterialInformation(@Body r: RQueryMaterialInformation): Observable<NetResponse<NetListExt<QueryMaterialInformationE>>>


    // 材料查询/材料查询/材料信息/名称选择
    @POST("LEXIK3?op=QueryMaterialManagementMaterialInformationNameSelect")
    fun queryMaterialManagementMaterialInformationNameSelect(@Body r: RQueryMaterialName): Observable<NetResponse<NetListExt<QueryMaterialNameE>>>

    // 材料查询/材料查询/材料信息/规格型号选择
    @POST("LEXIK3?op=QueryMaterialManagementMaterialInformationSpecSelect")
    fun queryMaterialManagementMaterialInformationSpecSelect(@Body r: RQueryMaterialSpec): Observable<NetResponse<NetListExt<QueryMaterialSpecE>>>

    // 根据组织机构查询供应企业
    @POST("LEXIK3?op=QueryMaterialManagementSupplyUnit")
    fun queryMaterialManagementSupplyUnit(@Body r: RQuerySupplyUnit): Observable<NetResponse<NetListExt<QuerySupplyUnitE>>>


    // 项目内组织机构列表
    @POST("LEXIK3?op=QueryOrgan")
    fun queryOrgan(@Body r: RQueryOrgan): Observable<NetResponse<NetListExt<QueryOrganE>>>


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
