package com.zenvevel.bim.entity

/**
 * Progress of a sub-unit's parts in a period.
 */
data class TunnelDailyProgressE(
    val unit_proj_pile_prefix: String = "",
    val type_list: List<BuildPartE> = listOf()
)
