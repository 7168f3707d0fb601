package com.zenvevel.safe.request

/**
 * Every field defaults, so RRectification() lists all rectifications.
 */
data class RRectification(
    val page: Int = -1,
    val page_size: Int = 20
)
