package com.zenvevel.quality.request

/**
 * 新增质量日常巡检
 */
data class RInspectionAdd(
    val daily_inspection_account_id_union: Int,
    val daily_inspection_content: String,
    val daily_inspection_date: String,
    val daily_inspection_time: String,
    val position_organ_id_union: Int,
    val daily_inspection_position: String,
    var daily_inspection_video: String = "",
    var daily_inspection_pic: String = ""
)
