package com.zenvevel.log.entity

import java.io.Serializable

/**
 * A build part of a sub-project: the stakes built on the day, rock level, support and materials.
 */
data class ShouldBuildPart(
    var build_part: String = "",
    var build_part_type: Int = 0,
    var daily_build_rock: String? = "",
    var daily_build_support: String = "",
    var daily_detail_id: Int = 0,
    var daily_detail_part_type: Int = 0,
    var daily_detail_pile_start: String = "",
    var daily_detail_pile_end: String = "",
    var daily_detail_pile_length: String? = "",
    var part_build_length: String? = "",
    var new_pile_start: String = "",
    var new_pile_end: String = "",
    var materials: List<MaterialE> = listOf(),
    var pageType: Int = 0
) : Serializable
