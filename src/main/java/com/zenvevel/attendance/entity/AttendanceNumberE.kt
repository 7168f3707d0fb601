/*
 * Head-page attendance counts from queryHeadPageDutyCount, held as three integer totals.
 */
package com.zenvevel.attendance.entity

data class AttendanceNumberE(
        val worker_duty_num: Int,
        val worker_not_duty_num: Int,
        val worker_on_num: Int
)
