package com.zenvevel.attendance.request

/**
 * is_duty and month_date are required; all four union ids default to 0. page is 0-based.
 */
data class RQueryAttendanceList(
        val is_duty: Int,

        val month_date: String,
        val team_id_union: Int = 0,
        val labour_id_union: Int = 0,
        val object_id_union: Int = 0,
        val owner_id_union: Int = 0,
        val page: Int = 0,
        val page_size: Int = 20
)
