package com.zenvevel.quality.request

/**
 * 技术文件 技术交底
 */
data class RQueryTechnologyClarification(
    val organ_id: Int,
    val quality_disclosure_end: String,
    val quality_disclosure_start: String,
    val page: Int,
    val page_size: Int = 20
)
