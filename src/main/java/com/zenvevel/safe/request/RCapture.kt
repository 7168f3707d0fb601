/*
 * Paged request body for one organ_id, with twenty rows a page unless it is overridden.
 */
package com.zenvevel.safe.request

data class RCapture(
    val organ_id: Int,
    val page: Int = 0,
    val page_size: Int = 20
)
