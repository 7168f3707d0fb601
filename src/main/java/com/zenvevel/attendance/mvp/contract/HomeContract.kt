/*
 * Defines the home screen's contract. The Model exposes three queries: attendance counts,
 * attendance records and the labor team list. Each returns an Observable of NetResponse wrapping
 * NetListExt. The View, a BaseListView, receives their results. It takes a single
 * AttendanceNumberE and a plain LaborTeamE list, so those two results must be unwrapped from
 * NetListExt first, while attendance records arrive still wrapped.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.attendance.entity.AttendanceNumberE
import com.zenvevel.attendance.entity.LaborTeamE
import com.zenvevel.attendance.request.RQueryAttendanceList
import com.zenvevel.attendance.request.RQueryAttendanceNumber
import com.zenvevel.attendance.request.RQueryLaborTeam
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface HomeContract {
    interface View : BaseListView {
        fun updateAttendanceData(listExt: NetListExt<AttendanceE>)
        fun updateLaborTeamData(list: List<LaborTeamE>)
        fun updateAttendanceNumber(attendanceNumberE: AttendanceNumberE)
    }

    interface Model : IModel {
        //项目部考勤统计
        fun queryHeadPageDutyCount(r: RQueryAttendanceNumber): Observable<NetResponse<NetListExt<AttendanceNumberE>>>

        //项目部考勤记录
        fun queryHeadDutyDetail(r: RQueryAttendanceList): Observable<NetResponse<NetListExt<AttendanceE>>>

        //劳务班组下拉
        fun queryTeamSelection(r: RQueryLaborTeam): Observable<NetResponse<NetListExt<LaborTeamE>>>
    }
}
