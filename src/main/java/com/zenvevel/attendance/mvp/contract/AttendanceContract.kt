/*
 * Declares both sides of the attendance screen. The Model returns two Observables, each wrapping
 * its result in NetResponse and NetListExt. The View takes the unwrapped results. Whatever
 * connects the two must pull a single MonthlySummaryE out of the list wrapper, because
 * updateMonthlySummaryData accepts one summary, not a list.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.attendance.entity.MonthlySummaryE
import com.zenvevel.attendance.request.RQueryAttendanceDetail
import com.zenvevel.attendance.request.RQueryMonthlySummary
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface AttendanceContract {
    interface View : BaseView {
        fun attendanceListEmpty()
        fun updateAttendanceListData(list: List<AttendanceDetailE>?)
        fun updateMonthlySummaryData(monthlySummaryE: MonthlySummaryE)
    }

    interface Model : IModel {
        //当月考勤统计
        fun queryAccountMonthlySummary(r: RQueryMonthlySummary): Observable<NetResponse<NetListExt<MonthlySummaryE>>>
        //考勤详情
        fun queryDutyAccount(r: RQueryAttendanceDetail): Observable<NetResponse<NetListExt<AttendanceDetailE>>>
    }
}
