package com.zenvevel.log.entity

/**
 * A week plan of a sub-project.
 */
data class WeekPlanE(
    val week_plan_id: Int = 0,
    val sub_unit_id: Int = 0,
    val sub_unit_name: String = "",
    val account_name: String = "",
    val week_plan_temp: String = "",
    val week_plan_details: List<WeekPlanDetailE> = listOf(),
    val unit_proj_pile_prefix: String = "",
    val url: String = ""
)
