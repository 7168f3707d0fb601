/*
 * Declares the Retrofit endpoints for the safety features. All but one post a request object as
 * the body to the relative path LEXIK3, and the op query parameter names the server operation.
 * Queries come back as NetResponse wrapping a NetListExt of entities. Uploads, updates, rejections
 * and fines come back as NetResponse<Any>, so callers can only check the response status. control
 * is the exception: it sends form-encoded fields to a URL the caller supplies and parses the reply
 * straight into YsyE, without the NetResponse wrapper.
 */
package com.zenvevel.safe

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.request.RListNormal
import com.zenvevel.safe.entity.AssessmentE
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.CommunicationE
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.entity.EduMonthlyStatisticsE
import com.zenvevel.safe.entity.EducationAndInspectionE
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasDetectionPositionE
import com.zenvevel.safe.entity.InspectionLocateE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.OrganE
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.entity.RectificationDetailE
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.entity.RectificationLocateE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.entity.VideoPositionE
import com.zenvevel.safe.entity.YsyE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RCaptureFk
import com.zenvevel.safe.request.REduMonthlyStatistics
import com.zenvevel.safe.request.RGasDetection
import com.zenvevel.safe.request.RInspection
import com.zenvevel.safe.request.RInspectionAdd
import com.zenvevel.safe.request.RMonthlyStatistics
import com.zenvevel.safe.request.ROrgan
import com.zenvevel.safe.request.RQueryLocate
import com.zenvevel.safe.request.RRectification
import com.zenvevel.safe.request.RRectificationAdd
import com.zenvevel.safe.request.RRectificationDetailList
import com.zenvevel.safe.request.RRectificationReject
import com.zenvevel.safe.request.RRectificationReply
import com.zenvevel.safe.request.RSafeAssessment
import com.zenvevel.safe.request.RSafeCommunication
import com.zenvevel.safe.request.RSafePreEducation
import com.zenvevel.safe.request.RToken
import com.zenvevel.safe.request.RUploadPreEducation
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.zenvevel.safe2.request.REducationAndInspection
import com.zenvevel.safe2.request.REducationAndInspectionAdd

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface SafeApi {
    /**表单提交到指定地址*/
    @FormUrlEncoded
    @POST
    fun control(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<YsyE>

    /**安全综合-燃气检测-历史燃气检测*/
    @POST("LEXIK3?op=QueryGasDetect")
    fun queryGasDetect(@Body r: RGasDetection): Observable<NetResponse<NetListExt<GasDetectionE>>>

    /**
     * Uses the monthly statistics request, but returns the same GasDetectionE list type as
     * queryGasDetect, so both results can go through the same handling.
     */
    @POST("LEXIK3?op=QueryGasDetectDuration")
    fun queryGasDetectDuration(@Body r: RMonthlyStatistics): Observable<NetResponse<NetListExt<GasDetectionE>>>

    /**
     * Takes the shared RListNormal list request rather than a gas-specific one and returns the
     * detection positions.
     */
    @POST("LEXIK3?op=QueryGasDetectPosition")
    fun queryGasDetectPosition(@Body r: RListNormal): Observable<NetResponse<NetListExt<GasDetectionPositionE>>>

    /**安全综合-组织结构列表查询*/
    @POST("LEXIK3?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>

    /**安全综合-安全交流查询*/
    @POST("LEXIK3?op=QuerySafeCommunicate")
    fun querySafeCommunicate(@Body r: RSafeCommunication): Observable<NetResponse<NetListExt<CommunicationE>>>

    /**安全综合-安全日常检查-日常检查记录列表*/
    @POST("LEXIK3?op=QuerySafeDailyInspection")
    fun querySafeDailyInspection(@Body r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>

    //日常-区域
    @POST("LEXIK3?op=QuerySafeDailyInspectionPosition")
    fun querySafeDailyInspectionPosition(@Body r: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>

    /**安全综合-安全考核查询*/
    @POST("LEXIK3?op=QuerySafeExamine")
    fun querySafeExamine(@Body r: RSafeAssessment): Observable<NetResponse<NetListExt<AssessmentE>>>

    /**安全综合-安全整改-整改记录列表*/
    @POST("LEXIK3?op=QuerySafeRectify")
    fun querySafeRectify(@Body r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>

    /**
     * Loads the RectificationDetailE reply entries for a rectification record listed by
     * querySafeRectify. These are the same replies that uploadSafeRectifyReply submits and
     * denySafeRectifyReply rejects.
     */
    @POST("LEXIK3?op=QuerySafeRectifyReply")
    fun querySafeRectifyReply(@Body r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>

    /**安全综合-智能抓拍查询*/
    @POST("LEXIK3?op=QuerySafeSmartCapture")
    fun querySafeSmartCapture(@Body r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>

    /**安全综合-教育与检查查询*/
    @POST("LEXIK3?op=QuerySafeEducationAndInspection")
    fun querySafeEducationAndInspection(@Body r: REducationAndInspection): Observable<NetResponse<NetListExt<EducationAndInspectionE>>>

    /**
     * Returns EduMonthlyStatisticsE rows for the month selected in REduMonthlyStatistics.
     */
    @POST("LEXIK3?op=QuerySafeEducationMonthStat")
    fun querySafeEducationMonthStat(@Body r: REduMonthlyStatistics): Observable<NetResponse<NetListExt<EduMonthlyStatisticsE>>>

    /**安全综合-安全教育列表*/
    @POST("LEXIK3?op=QuerySafeEducation")
    fun querySafeEducation(@Body rPre: RSafePreEducation): Observable<NetResponse<NetListExt<PreEducationE>>>

    /**安全综合-获取监控token信息*/
    @POST("LEXIK3?op=QueryYsyToken")
    fun queryYsyToken(@Body r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>

    /**安全综合-安全监控视频列表*/
    @POST("LEXIK3?op=QueryYsyVideoList")
    fun queryYsyVideo(@Body r: RVideo): Observable<NetResponse<NetListExt<MonitorE>>>

    //监控-组织结构列表
    @POST("LEXIK3?op=QueryYsyVideoOrgan")
    fun queryYsyVideoOrgan(@Body r: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>>

    //监控-区域
    @POST("LEXIK3?op=QueryYsyVideoPosition")
    fun queryYsyVideoPosition(@Body r: Any): Observable<NetResponse<NetListExt<VideoPositionE>>>

    /**安全综合-整改批复驳回*/
    @POST("LEXIK3?op=DenySafeRectifyReply")
    fun denySafeRectifyReply(@Body r: RRectificationReject): Observable<NetResponse<Any>>

    //罚款
    @POST("LEXIK3?op=FineSafeSmartCapture")
    fun fineSafeSmartCapture(@Body r: RCaptureFk): Observable<NetResponse<Any>>

    /**安全综合-安全日常检查-日常检查记录上传*/
    @POST("LEXIK3?op=UploadSafeDailyInspection")
    fun uploadSafeDailyInspection(@Body r: RInspectionAdd): Observable<NetResponse<Any>>

    /**
     * Submits an education record. The reply body is untyped, so success can only be read from the
     * response status.
     */
    @POST("LEXIK3?op=UploadSafeEducation")
    fun uploadSafeEducation(@Body r: RUploadPreEducation): Observable<NetResponse<Any>>

    /**安全综合-整改记录更新*/
    @POST("LEXIK3?op=UpdateSafeRectify")
    fun updateSafeRectify(@Body r: RRectificationAdd): Observable<NetResponse<Any>>

    /**
     * Sends the RVideoTop request to change the order of the video list. Only the response status
     * is returned.
     */
    @POST("LEXIK3?op=UpdateYsyVideoOrder")
    fun updateYsyVideoOrder(@Body r: RVideoTop): Observable<NetResponse<Any>>

    /**
     * Despite the upload name, this call posts to the FineSafeEducationAndInspection operation.
     */
    @POST("LEXIK3?op=FineSafeEducationAndInspection")
    fun uploadSafeEducationAndInspection(@Body r: REducationAndInspectionAdd): Observable<NetResponse<Any>>

    /**安全综合-整改记录提交*/
    @POST("LEXIK3?op=UploadSafeRectify")
    fun uploadSafeRectify(@Body r: RRectificationAdd): Observable<NetResponse<Any>>

    /**安全综合-整改批复提交*/
    @POST("LEXIK3?op=UploadSafeRectifyReply")
    fun uploadSafeRectifyReply(@Body r: RRectificationReply): Observable<NetResponse<Any>>
}
