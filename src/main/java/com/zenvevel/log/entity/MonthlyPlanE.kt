package com.zenvevel.log.entity

import java.io.Serializable

/**
 * A monthly plan of a sub-project.
 */
data class MonthlyPlanE(
    val month_plan_id: Int = 0,
    val sub_unit_id: Int = 0,
    val sub_unit_name: String = "",
    val month_plan_date: String = "",
    val account_name: String = "",
    val month_plan_temp: String = "",
    val month_plan_details: List<MonthPlanDetailE> = listOf(),
    val unit_proj_pile_prefix: String = "",
    val url: String = ""
) : Serializable
