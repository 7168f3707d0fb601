package com.zenvevel.log.entity

/**
 * A sub-project of an area and whether its day (daily_build), week plan (week_plan) or month plan (month_plan) is reported (1).
 */
data class SubProjectBuildE(
    var sub_unit_id: Int = 0,
    var sub_unit_name: String = "",
    var unit_proj_id_union: Int = 0,
    var daily_build: Int = 0,
    var month_plan: Int = 0,
    var week_plan: Int = 0
)
