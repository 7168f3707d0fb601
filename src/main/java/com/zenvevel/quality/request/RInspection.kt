package com.zenvevel.quality.request

/**
 * 质量日常巡检列表
 */
data class RInspection(
    val organ_node: Int? = null,
    val daily_inspection_start: String = "",
    val daily_inspection_end: String = "",
    val page: Int = -1,
    val daily_inspection_id: Int? = null,
    val page_size: Int = 20
)
