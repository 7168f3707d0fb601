package com.zenvevel.quality.request

/**
 * 技术文件 技术文件
 */
data class RQueryTechnologyDoc(
    val catalog: String,
    val organ_id_union: Int,
    val doc_date_end: String,
    val doc_date_start: String,
    val page: Int,
    val page_size: Int = 20
)
