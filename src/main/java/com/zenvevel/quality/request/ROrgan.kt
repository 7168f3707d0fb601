package com.zenvevel.quality.request

/**
 * 工区列表: the organizations under a permission node.
 */
data class ROrgan(
    val pageSize: Int = 20,
    val nodeId: Int = 0,
    val page: Int = -1
)
