/*
 * Immutable entry of MonthlySummaryE.days; data-class equality compares all four fields.
 */
package com.zenvevel.attendance.entity

data class DayE(
        val days: String,
        val duty_account_last_id: Int,
        val is_edit: Boolean,
        val ok: Boolean
)
