package com.zenvevel.safe.entity

/**
 * Rectification record, as the safe rectification list shows it.
 */
data class RectificationE(
    val rectify_id: Int = 0,
    val rectify_content: String = "",
    val rectify_date: String = ""
)
