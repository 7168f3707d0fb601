package com.zenvevel.bim.entity

/**
 * Total progress of a sub-unit: length built of its whole length.
 */
data class TunnelTotalProgressE(
    val daily_detail_pile_length: String = "",
    val sub_unit_pile_length: String = "",
    val sub_unit_pile_start: String = "",
    val sub_unit_pile_end: String = "",
    val unit_proj_pile_prefix: String = ""
)
