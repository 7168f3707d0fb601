package com.zenvevel.quality.entity

/**
 * 整改回复: one reply to a rectification; deny_account_id_union is 0 until the reply is rejected.
 */
data class RectificationDetailE(
    val rectify_reply_id: Int,
    val rectify_id_union: Int,
    val account_name: String?,
    val rectify_reply_content: String?,
    val rectify_reply_date: String?,
    val deny_account_id_union: Int,
    val deny_reason: String?
)
