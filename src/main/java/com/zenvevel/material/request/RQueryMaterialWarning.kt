package com.zenvevel.material.request

/**
 * Page is zero-based; -1 asks for every warning at once.
 */
data class RQueryMaterialWarning(
    val page: Int = -1,
    val page_size: Int = 20
)
