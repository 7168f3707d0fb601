/*
 * Requires only month_date; four union id filters default to 0, with no paging fields.
 */
package com.zenvevel.attendance.request

data class RQueryAttendanceNumber(

        val month_date: String,
        val labour_id_union: Int = 0,
        val object_id_union: Int = 0,
        val owner_id_union: Int = 0,
        val team_id_union: Int = 0
)
