package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * A tunnel unit project (or a temporary building) with its place on the map.
 */
data class TunnelUnitProjectE(
    val unit_proj_id: Int = 0,
    val unit_proj_name: String = "",
    val unit_proj_type: Int = 0,
    val unit_proj_latitude: String = "",
    val unit_proj_longitude: String = "",
    val unit_proj_pile_length: String = "",
    val unit_proj_pile_prefix: String = "",
    val unit_proj_pile_start: String = "",
    val unit_proj_pile_end: String = "",
    val unit_project_is_bim: Int = 0,
    val url: String = "",
    val temp_building_name: String = "",
    val temp_building_latitude: String = "",
    val temp_building_longitude: String = ""
) : Serializable
