/*
 * Declares the Retrofit calls to the attendance server. Each call is a POST whose body is one
 * request object, and whose op query value picks the server operation. Every method carries the
 * header Domain-Name: Attend, which RetrofitUrlManager reads to swap in the base URL registered
 * under that key. Each call returns an RxJava Observable of NetResponse wrapping a NetListExt of
 * one entity type, so callers unwrap two layers to reach the rows. With Retrofit's Rx adapter, no
 * request is sent until the Observable is subscribed.
 */
package com.zenvevel.attendance

import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.attendance.entity.AttendanceNumberE
import com.zenvevel.attendance.entity.LaborTeamE
import com.zenvevel.attendance.entity.MonthlySummaryE
import com.zenvevel.attendance.entity.WorkerInfoE
import com.zenvevel.attendance.request.RQueryAttendanceDetail
import com.zenvevel.attendance.request.RQueryAttendanceList
import com.zenvevel.attendance.request.RQueryAttendanceNumber
import com.zenvevel.attendance.request.RQueryLaborTeam
import com.zenvevel.attendance.request.RQueryMonthlySummary
import com.zenvevel.attendance.request.RQueryWorkerInfo
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * A new method needs the same Domain-Name header and a path that starts with ?op=, because the
 * path holds only a query and the host comes from the Attend domain.
 */
interface AttendApi {
    //获取人员考勤人数
    @Headers("Domain-Name: Attend")
    @POST("?op=QueryHeadPageDutyCount")
    fun queryHeadPageDutyCount(@Body rQueryAttendanceNumber: RQueryAttendanceNumber): Observable<NetResponse<NetListExt<AttendanceNumberE>>>

    //获取人员考勤列表
    @Headers("Domain-Name: Attend")
    @POST("?op=QueryHeadDutyDetail")
    fun queryHeadDutyDetail(@Body rQueryAttendList: RQueryAttendanceList): Observable<NetResponse<NetListExt<AttendanceE>>>

    //获取人员考勤详情
    @Headers("Domain-Name: Attend")
    @POST("?op=QueryDutyDutyAccount")
    fun queryDutyAccount(@Body rQueryAttendanceDetail: RQueryAttendanceDetail): Observable<NetResponse<NetListExt<AttendanceDetailE>>>

    //获取人员考勤月度汇总
    @Headers("Domain-Name: Attend")
    @POST("?op=QueryDutyDutyAccountSummary")
    fun queryAccountMonthlySummary(@Body rQueryMonthlySummary: RQueryMonthlySummary): Observable<NetResponse<NetListExt<MonthlySummaryE>>>

    //获取人员信息
    @Headers("Domain-Name: Attend")
    @POST("?op=QueryWorkerWorker")
    fun queryWorker(@Body rQueryWorkerInfo: RQueryWorkerInfo): Observable<NetResponse<NetListExt<WorkerInfoE>>>

    //获取劳务队伍
    @Headers("Domain-Name: Attend")
    @POST("?op=QueryTeamSelection")
    fun queryTeamSelection(@Body rQueryLaborTeam: RQueryLaborTeam): Observable<NetResponse<NetListExt<LaborTeamE>>>

}
