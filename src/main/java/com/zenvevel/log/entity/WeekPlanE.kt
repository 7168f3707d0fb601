package com.zenvevel.log.entity

/**
 * A week plan of a sub-project; week_plan_date is the Monday of its week ("yyyy-MM-dd").
 */
data class WeekPlanE(
    val week_plan_id: Int = 0,
    val sub_unit_id: Int = 0,
    val sub_unit_name: String = "",
    val week_plan_date: String = "",
    val account_name: String = "",
    val week_plan_temp: String = "",
    val week_plan_details: List<WeekPlanDetailE> = listOf(),
    val unit_proj_pile_prefix: String = "",
    val url: String = ""
) {
    /** The plan in the monthly plan's shape, whose rows the report screen edits. */
    fun asMonthlyPlan() = MonthlyPlanE(week_plan_id, sub_unit_id, sub_unit_name, week_plan_date, account_name, week_plan_temp,
        week_plan_details.map { MonthPlanDetailE(it.build_part, it.build_part_type, it.week_plan_detail_pile_start, it.week_plan_detail_pile_end, it.week_plan_detail_pile_length) },
        unit_proj_pile_prefix, url)
}
