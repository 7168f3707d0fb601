package com.zenvevel.quality.request

/**
 * 驳回 a rectification reply.
 */
data class RRectificationReject(
    val rectify_reply_id: Int,
    val rectify_id_union: Int,
    val deny_account_id_union: Int,
    val deny_reason: String
)
