/*
 * Declares the Retrofit service for the quality module's server calls. Each method POSTs its
 * request object as the serialized body to one shared relative path, and the op query value picks
 * the server operation. Query calls come back as a NetResponse wrapping a NetListExt of an entity
 * type, while upload, update, deny and approval calls come back as NetResponse<Any>. Every method
 * returns an RxJava Observable, so no request goes out until a caller subscribes. Rectify items
 * and process inspections each follow the same list, add and update sequence.
 */
package com.zenvevel.quality

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.DailyInspectionE
import com.zenvevel.quality.entity.InspectionLocateE
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.entity.RectificationLocateE
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.entity.TechnologyTableE
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RInspection
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RProcess
import com.zenvevel.quality.request.RProcessAdd
import com.zenvevel.quality.request.RProcessDetail
import com.zenvevel.quality.request.RQueryLocate
import com.zenvevel.quality.request.RQualityDisclosureAdd
import com.zenvevel.quality.request.RQueryTechnologyClarification
import com.zenvevel.quality.request.RQueryTechnologyDoc
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationAdd
import com.zenvevel.quality.request.RRectificationDetailList
import com.zenvevel.quality.request.RRectificationReject
import com.zenvevel.quality.request.RRectificationReply

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface QualityApi {

    @POST("LEXIK3?op=QueryQualityDoc")
    fun queryQualityDoc(@Body request: RQueryTechnologyDoc): Observable<NetResponse<NetListExt<TechnologyDocE>>>
    
    /**
     * Takes Any, so whatever object the caller passes is serialized as the body with no typed
     * request, and the rows are decoded as TechnologyTableE.
     */
    @POST("LEXIK3?op=QueryQualityDocCatalog")
    fun queryQualityCatalog(@Body request: Any): Observable<NetResponse<NetListExt<TechnologyTableE>>>

    @POST("LEXIK3?op=QueryOrgan")
    fun queryOrgan(@Body request: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>

    @POST("LEXIK3?op=QueryQualityDailyInspection")
    fun queryQualityDailyInspection(@Body request: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>>

    @POST("LEXIK3?op=UploadQualityDailyInspection")
    fun uploadQualityDailyInspection(@Body request: RInspectionAdd): Observable<NetResponse<Any>>

    /**
     * Daily-inspection and rectify position lookups send the same RQueryLocate request but decode
     * into different types: InspectionLocateE here and RectificationLocateE further down.
     */
    @POST("LEXIK3?op=QueryQualityDailyInspectionPosition")
    fun queryQualityDailyInspectionPosition(@Body request: RQueryLocate): Observable<NetResponse<NetListExt<InspectionLocateE>>>

    @POST("LEXIK3?op=QueryQualityDisclosure")
    fun queryQualityDisclosure(@Body request: RQueryTechnologyClarification): Observable<NetResponse<NetListExt<TechnologyClarificationE>>>

    @POST("LEXIK3?op=UploadQualityDisclosure")
    fun uploadQualityDisclosure(@Body request: RQualityDisclosureAdd): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=QueryQualityRectify")
    fun queryQualityRectify(@Body request: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>

    @POST("LEXIK3?op=UploadQualityRectify")
    fun uploadQualityRectify(@Body request: RRectificationAdd): Observable<NetResponse<Any>>

    /**
     * Sends the same RRectificationAdd type as uploadQualityRectify, and only the op value
     * differs, so the server tells create from update by op alone.
     */
    @POST("LEXIK3?op=UpdateQualityRectify")
    fun updateQualityRectify(@Body request: RRectificationAdd): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=QueryQualityRectifyPosition")
    fun queryQualityRectifyPosition(@Body request: RQueryLocate): Observable<NetResponse<NetListExt<RectificationLocateE>>>

    /**
     * Reply rows for a rectify item are read here. They are added through
     * uploadQualityRectifyReply and rejected through denyQualityRectifyReply, and each of these
     * calls has its own request type.
     */
    @POST("LEXIK3?op=QueryQualityRectifyReply")
    fun queryQualityRectifyReply(@Body request: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>

    @POST("LEXIK3?op=UploadQualityRectifyReply")
    fun uploadQualityRectifyReply(@Body request: RRectificationReply): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=DenyQualityRectifyReply")
    fun denyQualityRectifyReply(@Body request: RRectificationReject): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=QueryQualityProcessInspection")
    fun queryQualityProcessInspection(@Body request: RProcess): Observable<NetResponse<NetListExt<ProcessE>>>

    @POST("LEXIK3?op=UploadQualityProcessInspection")
    fun uploadQualityProcessInspection(@Body request: RProcessAdd): Observable<NetResponse<Any>>

    /**
     * Decodes into NetListExt<ProcessE> like the list query, so a single inspection's detail
     * arrives inside a list, not as one object.
     */
    @POST("LEXIK3?op=QueryQualityProcessInspectionInfo")
    fun queryQualityProcessInspectionInfo(@Body request: RProcessDetail): Observable<NetResponse<NetListExt<ProcessE>>>

    /**
     * As with the rectify pair, update reuses the RProcessAdd body of
     * uploadQualityProcessInspection and differs only in op.
     */
    @POST("LEXIK3?op=UpdateQualityProcessInspection")
    fun updateQualityProcessInspection(@Body request: RProcessAdd): Observable<NetResponse<Any>>

    /**
     * Approval takes its own RApprovalProcess body and, like the other write calls, yields an
     * untyped payload.
     */
    @POST("LEXIK3?op=ApprovalQualityProcessInspection")
    fun approvalQualityProcessInspection(@Body request: RApprovalProcess): Observable<NetResponse<Any>>
}
