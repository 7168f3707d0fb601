package com.zenvevel.common.view.request

/**
 * Asks for the versions of one app (front_id).
 */
data class RVersion(
    val front_id: Int
)
