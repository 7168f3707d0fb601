/*
 * Holds the parameters for a plan schedule query by unit and date range, all empty by default.
 */
package com.zenvevel.lxk3project.request

data class RQueryPlanSchedule(
        val unit_id: Int = 0,
        val p_start_date: String = "",
        val p_end_date: String = ""
)
