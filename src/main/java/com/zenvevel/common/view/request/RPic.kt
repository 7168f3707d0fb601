package com.zenvevel.common.view.request

/**
 * The new avatar's URL.
 */
data class RPic(
    val url: String
)
