package com.zenvevel.common.view.request

/**
 * Holds only paging fields. A caller that passes neither gets page -1 and page_size 20.
 */
data class RListNormal(
    val page: Int = -1,

    val page_size: Int = 20,

    val type: Int = 0,

    val keyword: String? = null
)
