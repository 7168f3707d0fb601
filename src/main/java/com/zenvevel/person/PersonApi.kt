/*
 * Declares a Retrofit service interface for calls about roles, accounts, project and organisation
 * trees, and worker credentials. Every method POSTs its argument as the request body to the same
 * relative path, and the op query parameter picks the server operation. Each call returns an
 * RxJava Observable of NetResponse. List queries wrap their rows in NetListExt, and write calls
 * leave the payload typed as Any. Retrofit builds the implementation, so the Retrofit instance
 * needs a base URL for the relative path to resolve against and an RxJava call adapter for these
 * return types.
 */
package com.zenvevel.person

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.entity.CompanyE
import com.zenvevel.person.entity.PersonRoleE
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.request.RAddEditCard
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.RPartial
import com.zenvevel.person.request.RPartialChild
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RPersonDel
import com.zenvevel.person.request.RPersonRole
import com.zenvevel.person.request.RServiceCompany
import com.zenvevel.person.request.RTryEncode

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Add and edit calls for the same record share one request class and differ only in their op
 * value.
 */
interface PersonApi {
    @POST("LEXIK3?op=QueryRole")
    fun queryRole(@Body r: RPersonRole): Observable<NetResponse<NetListExt<PersonRoleE>>> //权限管理 / 查询角色

    @POST("LEXIK3?op=QueryAccountRole")
    fun queryAccount(@Body r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> //权限管理 / 查询人员

    /**
     * Sends the same body type as updateAccount, so the op value is the only thing that tells
     * adding from editing.
     */
    @POST("LEXIK3?op=UploadAccountRole")
    fun uploadAccount(@Body r: RPersonAddEdit): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=UpdateAccountRole")
    fun updateAccount(@Body r: RPersonAddEdit): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=DelAccount")
    fun delAccount(@Body r: RPersonDel): Observable<NetResponse<Any>> //权限管理 / 删除人员

    @POST("LEXIK3?op=QueryProjectInfoProjectBuildTree")
    fun queryProjectInfoProjectBuildTree(@Body r: RPartial): Observable<NetResponse<NetListExt<PartialE>>> //权限管理 / 查询项目部信息树

    @POST("LEXIK3?op=QueryProjectInfoProjectItem")
    fun queryProjectInfoProjectItem(@Body r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>>

    @POST("LEXIK3?op=QueryProjectInfoServiceCompany")
    fun queryProjectInfoServiceCompany(@Body r: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>>

    /**
     * The body is typed Any, so any object passed is handed to the configured converter with no
     * compile-time check on its shape.
     */
    @POST("LEXIK3?op=QueryAccountServiceCompany")
    fun queryAccountServiceCompany(@Body r: Any): Observable<NetResponse<NetListExt<CompanyE>>> // 查询本人所在公司

    @POST("LEXIK3?op=UploadWorkerCredentials")
    fun uploadWorkerCredentials(@Body r: RAddEditCard): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=UpdateWorkerCredentials")
    fun updateWorkerCredentials(@Body r: RAddEditCard): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=DelWorkerCredentials")
    fun delWorkerCredentials(@Body r: RDelCard): Observable<NetResponse<Any>>

    @POST("LEXIK3?op=QueryWorkerCredentials")
    fun queryWorkerCredentials(@Body r: RCard): Observable<NetResponse<NetListExt<CardE>>>

    /**
     * Takes the same RPerson body and returns the same PersonE rows as queryAccount, but calls a
     * different op.
     */
    @POST("LEXIK3?op=QueryOrganAccount")
    fun queryOrganAccount(@Body r: RPerson): Observable<NetResponse<NetListExt<PersonE>>>

    @POST("LEXIK3?op=QueryOrganAccountCountTree")
    fun queryOrganAccountCountTree(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("LEXIK3?op=QueryOrganTree")
    fun queryOrganTree(@Body r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>>

    @POST("LEXIK3?op=TryEncode")
    @Headers("encryption:rsa")
    fun tryEncode(@Body r: RTryEncode): Observable<NetResponse<Any>>

}
