package com.zenvevel.quality.request

/**
 * 审批 a process inspection: approval_status 1 passed, 2 refused.
 */
data class RApprovalProcess(
    val process_inspection_id: Int,
    val approval_status: Int,
    val approval_opinion: String
)
