package com.zenvevel.quality.entity

/**
 * 工序报检: a process inspection and its approval state (0 waiting, 1 passed, 2 refused).
 */
data class ProcessE(
    val process_inspection_id: Int,
    val process_name: String?,
    val process_position: String?,
    val process_inspection_date: String?,
    val process_inspection_content: String?,
    val account_name: String?,
    val organ: String?,
    val approval_status: Int,
    val approval_opinion: String?
)
