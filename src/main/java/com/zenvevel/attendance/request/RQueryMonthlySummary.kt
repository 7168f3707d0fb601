/*
 * Requires a worker union id and a month; duty_account_last_id defaults to 0.
 */
package com.zenvevel.attendance.request

data class RQueryMonthlySummary(
        val duty_worker_id_union: Int,
        val month: String,
        val duty_account_last_id: Int = 0
)
