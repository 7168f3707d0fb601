/*
 * Body of a monthly plan for one organ and sub unit, with its detail rows.
 */
package com.zenvevel.log.request

import com.zenvevel.log.entity.MonthPlanDetailE

data class RUploadMonthlyPlan(
    val month_plan_id: Int,
    val organ_id_union: Int,
    val sub_unit_id: Int,
    val sub_unit_name: String,
    val month_plan_date: String,
    val month_plan_details: List<MonthPlanDetailE>
)
