package com.zenvevel.quality.entity

/**
 * 质量日常巡检 record.
 */
data class DailyInspectionE(
    val daily_inspection_id: Int,
    val daily_inspection_content: String?,
    val daily_inspection_date: String?,
    val daily_inspection_time: String?,
    val daily_inspection_position: String?,
    val organ: String?
)
