package com.zenvevel.log.entity

/**
 * The stakes planned for a build part in a week.
 */
data class WeekPlanDetailE(
    val build_part: String = "",
    val build_part_type: Int = 0,
    val week_plan_detail_pile_start: String = "",
    val week_plan_detail_pile_end: String = "",
    val week_plan_detail_pile_length: String? = ""
)
