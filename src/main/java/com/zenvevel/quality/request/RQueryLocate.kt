package com.zenvevel.quality.request

/**
 * 巡检/整改位置
 */
data class RQueryLocate(
    val organ_id_union: Int? = null,
    val page: Int = -1,
    val page_size: Int = 20
)
