package com.zenvevel.quality.request

/**
 * 新增技术交底
 */
data class RQualityDisclosureAdd(
    val organ_id_union: Int,
    val quality_disclosure_theme: String,
    val quality_disclosure_date: String,
    val quality_disclosure_content: String
)
