/*
 * Body of one day's progress report for a sub unit, with its build parts and rock changes.
 */
package com.zenvevel.log.request

import com.zenvevel.log.entity.RockAlter

data class RUploadDailyProgress(
    val daily_build_id: Int,
    val sub_unit_id: Int,
    val daily_build_date: String,
    val build_details: List<BuildDetail>,
    val rock_alters: List<RockAlter>
)
