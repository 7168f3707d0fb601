package com.zenvevel.quality.request

/**
 * 整改回复记录 of one rectification.
 */
data class RRectificationDetailList(
    val rectify_id_union: Int,
    val page: Int = -1,
    val page_size: Int = 20
)
