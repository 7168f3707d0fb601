package com.zenvevel.safe.entity

/**
 * Daily inspection record, as the safe daily inspection list shows it.
 */
data class DailyInspectionE(
    val daily_inspection_id: Int = 0,
    val daily_inspection_content: String = "",
    val daily_inspection_date: String = "",
    val daily_inspection_position: String = ""
)
