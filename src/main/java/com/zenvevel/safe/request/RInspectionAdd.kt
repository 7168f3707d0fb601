/*
 * Holds a daily inspection entry; every field is required except video and pic, which default to
 * empty and can be reassigned.
 */
package com.zenvevel.safe.request

data class RInspectionAdd(
    val daily_inspection_account_id_union: Int,
    val daily_inspection_content: String,
    val daily_inspection_danger_area: Int,
    val daily_inspection_date: String,
    val daily_inspection_time: String,
    val position_organ_id_union: Int,
    val daily_inspection_position: String,
    var daily_inspection_video: String = "",
    var daily_inspection_pic: String = ""
)
