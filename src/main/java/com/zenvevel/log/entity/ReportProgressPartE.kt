package com.zenvevel.log.entity

/**
 * The stake range of a sub-project and the parts to report for it.
 */
data class ReportProgressPartE(
    val sub_unit_type: Int = 1,
    val sub_unit_pile_start: String = "",
    val sub_unit_pile_end: String = "",
    val unit_proj_pile_prefix: String = "",
    val build_parts: MutableList<ShouldBuildPart> = mutableListOf()
)
