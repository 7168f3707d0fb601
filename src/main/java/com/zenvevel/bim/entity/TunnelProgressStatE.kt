package com.zenvevel.bim.entity

/**
 * Mileage progress of one tunnel, by part.
 */
data class TunnelProgressStatE(
    val unit_proj_name: String = "",
    val unit_proj_pile_prefix: String = "",
    val type_list: List<BuildPartE> = listOf()
)
