package com.zenvevel.bim.request

/**
 * The end date comes first.
 */
data class RQueryTunnelDailyProgress(
    val end_date: String,
    val start_date: String,
    val sub_unit_id: Int
)
