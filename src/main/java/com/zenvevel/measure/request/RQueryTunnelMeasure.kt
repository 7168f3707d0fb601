/*
 * Immutable data class whose fields mostly have defaults.
 */
package com.zenvevel.measure.request

/**
 * Only monitoring_identifier and unit_proj_id_union are required; strings default to empty,
 * monitoring_id to 0, page to -1, page_size to 20.
 */
data class RQueryTunnelMeasure(
    val monitoring_identifier: String,
    val monitoring_this_time: String="",
    val unit_proj_id_union: Int,
    val monitoring_station: String = "",
    val monitoring_date_end: String = "",
    val monitoring_date_start: String = "",
    val monitoring_ids: String = "",
    val monitoring_id: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
