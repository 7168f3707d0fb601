package com.zenvevel.quality.request

/**
 * 工序报检列表
 */
data class RProcess(
    val page: Int = -1,
    val page_size: Int = 20
)
