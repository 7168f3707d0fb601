package com.zenvevel.quality.request

/**
 * 新增 (process_inspection_id null) or 修改 a process inspection.
 */
data class RProcessAdd(
    val process_inspection_id: Int? = null,
    val process_name: String,
    val process_position: String,
    val process_inspection_date: String,
    val process_inspection_content: String
)
