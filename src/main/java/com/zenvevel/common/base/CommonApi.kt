/*
 * Retrofit service for the shared backend calls: organisation tree, login and logout, password
 * change, messages, version check, picture and file upload, file download and permission queries.
 * Most calls post a body to one path whose op query parameter names the operation, and they return
 * an RxJava Observable of the NetResponse envelope. queryVersion takes a full URL, and downFile
 * streams a raw body. queryAuthorityByCache is an RxCache provider that keeps the queryAuthority
 * result for one day, with the EvictProvider controlling whether the cached value is discarded.
 */
package com.zenvevel.common.base

import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OperatePermissionResponse
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.common.view.request.RModifyPassword
import com.zenvevel.common.view.request.ROperatePermission
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.zenvevel.common.view.request.RQueryMsg
import com.zenvevel.common.view.request.RVersion

import io.reactivex.Flowable
import io.reactivex.Observable
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache

import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {
    //查询组织机构树
    @POST("LEXIK3?op=QueryOrgan")
    fun queryOrgan(@Body r: ROrgan): Observable<NetResponse<NetListExt<Node>>>

    //查询账户与组织机构关联
    @POST("LEXIK3?op=QueryAccountToOrgan")
    fun queryAccountToOrgan(@Body r: Any): Observable<NetResponse<NetListExt<PermissionNode>>>

    /**
     * The LoginE entries come nested in NetListExt inside NetResponse, the same envelope the list
     * queries use.
     */
    @POST("LEXIK3?op=Login")
    fun login(@Body r: RLogin): Observable<NetResponse<NetListExt<LoginE>>>

    /**
     * The payload type is Any, so callers can rely only on the envelope fields, not on a typed
     * result.
     */
    @POST("LEXIK3?op=UpdatePassword")
    fun updatePassword(@Body r: RModifyPassword): Observable<NetResponse<Any>>

    //退出登录接口
    @POST("LEXIK3?op=Logout")
    fun logout(@Body r: Any): Observable<NetResponse<Any>>

    /**
     * 消息推送
     */
    @POST("LEXIK3?op=UMengMessageMsgTest")
    fun MsgPush(@Body r: RPush): Observable<NetResponse<Any>>

    //下载文件
    @Streaming
    @GET
    fun downFile(@Url fileUrl: String): Flowable<ResponseBody>

    //查询消息
    @POST("LEXIK3?op=QueryMessageMsg")
    fun queryMessageMsg(@Body r: RQueryMsg): Observable<NetResponse<NetListExt<MsgE>>>

    //查询版本更新
    @POST
    fun queryVersion(@Url url: String, @Body r: RVersion): Observable<NetResponse<NetListExt<VersionE>>>

    //上传图片接口
    @POST("LEXIK3?op=UpdatePic")
    fun updatePic(@Body r: RPic): Observable<NetResponse<Any>>

    //资源上传
    @Multipart
    @POST("LEXIK3?op=UploadFile")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>>


    //权限查询接口
    @POST("LEXIK3?op=QueryPrivateAction")
    fun queryAuthority(@Body r: ROperatePermission): Observable<OperatePermissionResponse>

    //缓存权限查询结果
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun queryAuthorityByCache(data: Observable<OperatePermissionResponse>, evictProvider: EvictProvider): Observable<OperatePermissionResponse>
}
