/*
 * Immutable month summary holding two counts, a time string and DayE entries.
 */
package com.zenvevel.attendance.entity

data class MonthlySummaryE(
        val days: List<DayE>,
        val duty_last_time: String,
        val month_count: Int,
        val summary_count: Int
)
