package com.zenvevel.quality.request

/**
 * 整改回复
 */
data class RRectificationReply(
    val rectify_id_union: Int,
    val account_id_union: Int,
    val rectify_reply_content: String,
    val rectify_reply_date: String,
    val deny_account_id_union: Int = 0
)
