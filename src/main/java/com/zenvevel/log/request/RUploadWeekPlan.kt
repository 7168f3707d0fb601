package com.zenvevel.log.request

import com.zenvevel.log.entity.WeekPlanDetailE

data class RUploadWeekPlan(
    val week_plan_id: Int,
    val organ_id_union: Int,
    val sub_unit_id: Int,
    val sub_unit_name: String,
    val week_plan_date: String,
    val week_plan_details: List<WeekPlanDetailE>
) {
    /** The week plan of a plan reported on the monthly plan's rows, in the week plan's keys. */
    constructor(r: RUploadMonthlyPlan) : this(r.month_plan_id, r.organ_id_union, r.sub_unit_id, r.sub_unit_name, r.month_plan_date,
        r.month_plan_details.map { WeekPlanDetailE(it.build_part, it.build_part_type, it.month_plan_detail_pile_start, it.month_plan_detail_pile_end, it.month_plan_detail_pile_length) })
}
