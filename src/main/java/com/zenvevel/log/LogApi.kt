/*
 * Declares the Retrofit service for tunnel log and progress data. Each method POSTs its argument
 * as the request body, which the configured converter serialises. Every endpoint uses the same
 * relative path and differs only in its op query value, so that string alone selects the server
 * operation. Each call returns an RxJava Observable of NetResponse, which most methods wrap around
 * a NetListExt of entities. Because Retrofit observables are cold, the request is sent only when
 * the observable is subscribed, and again on each new subscription. Upload and Update calls for
 * the same record take one body type, so the caller chooses create or edit only by which method it
 * invokes.
 */
package com.zenvevel.log

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LiningTypeE
import com.zenvevel.log.entity.MaterialListE
import com.zenvevel.log.entity.MonthlyPlanE
import com.zenvevel.log.entity.NewStakeInfoE
import com.zenvevel.log.entity.Organ
import com.zenvevel.log.entity.ProgressRateRateDailyProgress
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.entity.ProgressRateRateMonthPlan
import com.zenvevel.log.entity.ProgressRateRateMonthPlanSummary
import com.zenvevel.log.entity.QueryOrganBody
import com.zenvevel.log.entity.QueryProgressRateRateDailyProgressBody
import com.zenvevel.log.entity.QueryProgressRateRateDailyProgressMonthSummaryBody
import com.zenvevel.log.entity.QueryProgressRateRateMonthPlanBody
import com.zenvevel.log.entity.QueryProgressRateRateMonthPlanSummary
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.entity.RockLevelE
import com.zenvevel.log.entity.SubProjectE
import com.zenvevel.log.entity.SupportMethodE
import com.zenvevel.log.entity.TunnelSubProjectE
import com.zenvevel.log.entity.UploadProgressRateRateDailyProgressBody
import com.zenvevel.log.entity.UploadProgressRateRateMonthPlan
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.entity.WeatherIdE
import com.zenvevel.log.entity.WeekInfoE
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.request.RDeleteDailyProgress
import com.zenvevel.log.request.RDeleteMonthlyPlan
import com.zenvevel.log.request.RDeleteWeather
import com.zenvevel.log.request.RDeleteWeekPlan
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RQueryDailyProgress
import com.zenvevel.log.request.RQueryEditLog
import com.zenvevel.log.request.RQueryMaterialList
import com.zenvevel.log.request.RQueryMonthlyPlan
import com.zenvevel.log.request.RQueryNewStakeInfo
import com.zenvevel.log.request.RQuerySubProject
import com.zenvevel.log.request.RQueryWeather
import com.zenvevel.log.request.RQueryWeekInfo
import com.zenvevel.log.request.RQueryWeekPlan
import com.zenvevel.log.request.RUpdateSituation
import com.zenvevel.log.request.RUploadDailyProgress
import com.zenvevel.log.request.RUploadMonthlyPlan
import com.zenvevel.log.request.RUploadWeather
import com.zenvevel.log.request.RUploadWeekPlan

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit.create builds the implementation from these annotations. The relative paths resolve
 * against the client's base URL, and an RxJava call adapter must be registered on that client for
 * the Observable return types to work.
 */
interface LogApi {
    /**
     * This query and the next take the same RQueryBuildPart and return ReportProgressPartE lists;
     * they differ only in the op value sent.
     */
    @POST("LEXIK3?op=QueryTunnelDateBuildPart")
    fun queryTunnelDateBuildPart(@Body r: RQueryBuildPart): Observable<NetResponse<NetListExt<ReportProgressPartE>>>

    @POST("LEXIK3?op=QueryTunnelDateBuildPartAndMaterial")
    fun queryTunnelDateBuildPartAndMaterial(@Body r: RQueryBuildPart): Observable<NetResponse<NetListExt<ReportProgressPartE>>>

    /**
     * This returns DailyProgressE like queryProgress below, but it is filtered by an RQueryEditLog
     * body instead.
     */
    @POST("LEXIK3?op=QueryTunnelInnerDailyBuild")
    fun queryTunnelInnerDailyBuild(@Body r: RQueryEditLog): Observable<NetResponse<NetListExt<DailyProgressE>>>

    @POST("LEXIK3?op=QueryTunnelJudgedPile")
    fun queryTunnelJudgedPile(@Body r: RQueryNewStakeInfo): Observable<NetResponse<NetListExt<NewStakeInfoE>>>

    /**
     * The body is typed Any, so whatever object the caller passes is serialised as it is. The same
     * applies to the support and lining sort queries.
     */
    @POST("LEXIK3?op=QueryTunnelRockType")
    fun queryTunnelRockType(@Body r: Any): Observable<NetResponse<NetListExt<RockLevelE>>>

    @POST("LEXIK3?op=QueryTunnelSubUnitBuild")
    fun queryTunnelSubUnitBuild(@Body r: RQuerySubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>>

    @POST("LEXIK3?op=QueryTunnelSupport")
    fun queryTunnelSupport(@Body r: Any): Observable<NetResponse<NetListExt<SupportMethodE>>>

    /**
     * Its list is typed Any, so callers can only check the NetResponse status, not read typed
     * items.
     */
    @POST("LEXIK3?op=UpdateTunnelDailySituation")
    fun updateTunnelDailySituation(@Body r: RUpdateSituation): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=QueryTunnelSubUnit")
    fun queryTunnelSubUnit(@Body r: RQuerySubProject): Observable<NetResponse<NetListExt<SubProjectE>>>

    /**
     * Daily build records use a delete, upload and update trio, and upload and update share
     * RUploadDailyProgress.
     */
    @POST("LEXIK3?op=DelTunnelDailyBuild")
    fun delTunnelDailyBuild(@Body r: RDeleteDailyProgress): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=UploadTunnelDailyBuild")
    fun uploadTunnelDailyBuild(@Body r: RUploadDailyProgress): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=UpdateTunnelDailyBuild")
    fun updateTunnelDailyBuild(@Body r: RUploadDailyProgress): Observable<NetResponse<NetListExt<Any>>>

    /**
     * The method name does not match its op value, so search by the op string when tracing this
     * call to the server.
     */
    @POST("LEXIK3?op=QueryTunnelDailyBuild")
    fun queryProgress(@Body rDaily: RQueryDailyProgress): Observable<NetResponse<NetListExt<DailyProgressE>>>

    @POST("LEXIK3?op=QueryTunnelDailyWeather")
    fun queryTunnelDailyWeather(@Body r: RQueryWeather): Observable<NetResponse<NetListExt<WeatherE>>>

    @POST("LEXIK3?op=DelTunnelDailyWeather")
    fun delTunnelDailyWeather(@Body r: RDeleteWeather): Observable<NetResponse<NetListExt<Any>>>

    /**
     * This is the only upload typed with an item list, WeatherIdE; its update counterpart below
     * returns Any.
     */
    @POST("LEXIK3?op=UploadTunnelDailyWeather")
    fun uploadTunnelDailyWeather(@Body r: RUploadWeather): Observable<NetResponse<NetListExt<WeatherIdE>>>

    @POST("LEXIK3?op=UpdateTunnelDailyWeather")
    fun updateTunnelDailyWeather(@Body r: RUploadWeather): Observable<NetResponse<NetListExt<Any>>>

    /**
     * Week plans follow the same pattern: a query, an upload and an update sharing
     * RUploadWeekPlan, and a delete with its own request type.
     */
    @POST("LEXIK3?op=QueryTunnelWeekPlan")
    fun queryTunnelWeekPlan(@Body r: RQueryWeekPlan): Observable<NetResponse<NetListExt<WeekPlanE>>>

    @POST("LEXIK3?op=UploadTunnelWeekPlan")
    fun uploadTunnelWeekPlan(@Body r: RUploadWeekPlan): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=UpdateTunnelWeekPlan")
    fun updateTunnelWeekPlan(@Body r: RUploadWeekPlan): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=DelTunnelWeekPlan")
    fun delTunnelWeekPlan(@Body r: RDeleteWeekPlan): Observable<NetResponse<NetListExt<Any>>>

    /**
     * The week inform query returns WeekInfoE and takes its own RQueryWeekInfo body, separate from
     * the week plan calls.
     */
    @POST("LEXIK3?op=QueryTunnelWeekInform")
    fun queryTunnelWeekInform(@Body r: RQueryWeekInfo): Observable<NetResponse<NetListExt<WeekInfoE>>>

    /**
     * Monthly plans mirror the week plan calls, with RUploadMonthlyPlan shared by upload and
     * update.
     */
    @POST("LEXIK3?op=QueryTunnelMonthPlan")
    fun queryTunnelMonthPlan(@Body r: RQueryMonthlyPlan): Observable<NetResponse<NetListExt<MonthlyPlanE>>>

    @POST("LEXIK3?op=DelTunnelMonthPlan")
    fun delTunnelMonthPlan(@Body r: RDeleteMonthlyPlan): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=UploadTunnelMonthPlan")
    fun uploadTunnelMonthPlan(@Body r: RUploadMonthlyPlan): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=UpdateTunnelMonthPlan")
    fun updateTunnelMonthPlan(@Body r: RUploadMonthlyPlan): Observable<NetResponse<NetListExt<Any>>>

    @POST("LEXIK3?op=QueryTunnelLiningSort")
    fun queryTunnelLiningSort(@Body r: Any): Observable<NetResponse<NetListExt<LiningTypeE>>>

    /**
     * This query filters by RQueryMaterialList and returns MaterialListE rows.
     */
    @POST("LEXIK3?op=QueryMaterialManagementLiningList")
    fun queryMaterialManagementLiningList(@Body r: RQueryMaterialList): Observable<NetResponse<NetListExt<MaterialListE>>>

    /**
     * The calls from here on take a parameter named body; each query has its own body class.
     */
    @POST("LEXIK3?op=QueryOrgan")
    fun queryOrgan(@Body body: QueryOrganBody): Observable<NetResponse<NetListExt<Organ>>>

    /**
     * Daily progress rate rows are read with their own body type; the month summary query below
     * uses a separate body.
     */
    @POST("LEXIK3?op=QueryProgressRateRateDailyProgress")
    fun queryProgressRateRateDailyProgress(@Body body: QueryProgressRateRateDailyProgressBody): Observable<NetResponse<NetListExt<ProgressRateRateDailyProgress>>>

    @POST("LEXIK3?op=QueryProgressRateRateDailyProgressMonthSummary")
    fun queryProgressRateRateDailyProgressMonthSummary(@Body body: QueryProgressRateRateDailyProgressMonthSummaryBody): Observable<NetResponse<NetListExt<ProgressRateRateDailyProgressMonthSummary>>>

    @POST("LEXIK3?op=QueryProgressRateRateMonthPlan")
    fun queryProgressRateRateMonthPlan(@Body body: QueryProgressRateRateMonthPlanBody): Observable<NetResponse<NetListExt<ProgressRateRateMonthPlan>>>

    /**
     * This pair returns a bare NetResponse<Any> with no NetListExt wrapper, so callers read the
     * payload directly. Update and upload share UploadProgressRateRateDailyProgressBody.
     */
    @POST("LEXIK3?op=UpdateProgressRateRateDailyProgress")
    fun updateProgressRateRateDailyProgress(@Body body: UploadProgressRateRateDailyProgressBody): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=UploadProgressRateRateDailyProgress")
    fun uploadProgressRateRateDailyProgress(@Body body: UploadProgressRateRateDailyProgressBody): Observable<NetResponse<Any>>

    /**
     * The month plan pair works the same way, sharing UploadProgressRateRateMonthPlan and
     * returning NetResponse<Any>.
     */
    @POST("LEXIK3?op=UpdateProgressRateRateMonthPlan")
    fun updateProgressRateRateMonthPlan(@Body body: UploadProgressRateRateMonthPlan): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=UploadProgressRateRateMonthPlan")
    fun uploadProgressRateRateMonthPlan(@Body body: UploadProgressRateRateMonthPlan): Observable<NetResponse<Any>>

    /**
     * Its body class, QueryProgressRateRateMonthPlanSummary, has no Body suffix, unlike the other
     * query bodies above.
     */
    @POST("LEXIK3?op=QueryProgressRateRateMonthPlanSummary")
    fun queryProgressRateRateMonthPlanSummary(@Body body: QueryProgressRateRateMonthPlanSummary): Observable<NetResponse<NetListExt<ProgressRateRateMonthPlanSummary>>>

}
