package com.zenvevel.log.request

import com.zenvevel.log.entity.MaterialInfoE

/**
 * A reported build part of a day.
 */
data class BuildDetail(
    val build_part: String = "",
    val build_part_type: Int = 0,
    val daily_build_rock: String = "",
    val daily_build_support: String = "",
    val daily_detail_id: Int = 0,
    val daily_detail_part_type: Int = 0,
    val daily_detail_pile_start: String = "",
    val daily_detail_pile_end: String = "",
    val daily_detail_pile_length: String = "",
    val materials: List<MaterialInfoE> = listOf()
) {
    /** A part is reported once its stakes and length are given. */
    fun isComplete(): Boolean = daily_detail_pile_start.isNotEmpty() && daily_detail_pile_end.isNotEmpty() && daily_detail_pile_length.isNotEmpty()
}
