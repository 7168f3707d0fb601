package com.zenvevel.log.entity

import java.io.Serializable

/**
 * The stakes planned for a build part in a month.
 */
data class MonthPlanDetailE(
    val build_part: String = "",
    val build_part_type: Int = 0,
    val month_plan_detail_pile_start: String = "",
    val month_plan_detail_pile_end: String = "",
    var month_plan_detail_pile_length: String? = "",
    var new_pile_start: String = "",
    var new_pile_end: String = ""
) : Serializable
