package com.zenvevel.quality.request

/**
 * 技术文件 技术交底表格
 *
 * Every field has a default, so this can be built with no arguments.
 */
data class RQueryTechnologyTable(
    val catalog: String = "",
    val catalog_id: Int = 0,
    val catalog_ids: String = "",
    val page: Int = -1,
    val page_size: Int = 20
)
