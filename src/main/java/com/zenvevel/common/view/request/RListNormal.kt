package com.zenvevel.common.view.request

/**
 * Paging fields, plus type and keyword (the gas position query sends all four). A caller that
 * passes none gets page -1 and page_size 20.
 */
data class RListNormal(
    val page: Int = -1,

    val page_size: Int = 20,

    val type: Int = 0,

    val keyword: String? = null
)
