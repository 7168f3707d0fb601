package com.zenvevel.quality.request

/**
 * 质量整改: by id, or a page of them.
 */
data class RRectification(
    val rectify_id: Int? = null,
    val page: Int = -1,
    val page_size: Int = 20
)
