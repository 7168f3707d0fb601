/*
 * Declares Retrofit POST calls that send each request object as the body to one LEXIK3 path, with
 * the op query choosing the operation; each returns an RxJava Observable of NetResponse.
 */
package com.zenvevel.msgcenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.msgcenter.entity.ModuleRelationE
import com.zenvevel.msgcenter.entity.MsgHomeE
import com.zenvevel.msgcenter.request.RDelMsg
import com.zenvevel.msgcenter.request.RModuleRelation
import com.zenvevel.msgcenter.request.RUpdateMsg

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Update and delete return NetResponse<Any>, so callers read only the wrapper.
 */
interface MsgApi {
    //站内通知查询
    @POST("LEXIK3?op=QueryMessageMsg")
    fun queryMessageMsg(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    /**
     * Takes the same RQueryMsg as queryMessageMsg but yields MsgHomeE lists.
     */
    @POST("LEXIK3?op=QueryMessageMsgRelationTypeStat")
    fun queryMessageMsgRelationTypeStat(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgHomeE>>>

    //更新站内通知
    @POST("LEXIK3?op=UpdateMessageMsg")
    fun updateMessageMsg(@Body r: RUpdateMsg): Observable<NetResponse<Any>>

    //删除站内通知
    @POST("LEXIK3?op=DelMessageMsg")
    fun delMessageMsg(@Body r: RDelMsg): Observable<NetResponse<Any>>

    /**
     * Queries ModuleRelationE lists from an RModuleRelation body.
     */
    @POST("LEXIK3?op=QueryRelation")
    fun queryRelation(@Body r: RModuleRelation): Observable<NetResponse<NetListExt<ModuleRelationE>>>
}
