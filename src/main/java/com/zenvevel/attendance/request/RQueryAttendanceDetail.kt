/*
 * Carries a date and an account id string; page defaults to -1, page_size to 20.
 */
package com.zenvevel.attendance.request

data class RQueryAttendanceDetail(
        val date: String,
        val account_ids: String,
        val page: Int = -1,
        val page_size: Int = 20
)
