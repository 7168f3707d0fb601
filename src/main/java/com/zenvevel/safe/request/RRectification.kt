package com.zenvevel.safe.request

/**
 * Every field defaults, so RRectification() lists all rectifications.
 */
data class RRectification(
    val rectify_id: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
