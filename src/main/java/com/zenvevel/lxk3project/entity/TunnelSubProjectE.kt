/*
 * Holds one immutable record of organ, sub-unit and unit project fields, with no behavior beyond
 * what a Kotlin data class generates.
 */
package com.zenvevel.lxk3project.entity

/**
 * As a data class, its equals, hashCode, toString, copy and componentN functions are built from
 * every constructor property in declaration order. Every field is non-null. Pile, start, end,
 * duration and coordinate values are Strings, while ids, types and is_ fields are Int, so any
 * numeric parsing is left to callers.
 */
data class TunnelSubProjectE(
    val organ: String,
    val organ_id: Int,
    val organ_id_union: Int,
    val organ_pid: Int,
    val organ_type: Int,
    val sub_unit_bim_pic: String,
    val sub_unit_duration: String,
    val sub_unit_end: String,
    val sub_unit_id: Int,
    val sub_unit_is_bim: Int,
    val sub_unit_is_show: Int,
    val sub_unit_name: String,
    val sub_unit_organ_id_union: Int,
    val sub_unit_pile_end: String,
    val sub_unit_pile_length: String,
    val sub_unit_pile_start: String,
    val sub_unit_start: String,
    val sub_unit_tag: String,
    val sub_unit_type: Int,
    val unit_proj_duration: String,
    val unit_proj_end: String,
    val unit_proj_id: Int,
    val unit_proj_id_union: Int,
    val unit_proj_latitude: String,
    val unit_proj_longitude: String,
    val unit_proj_name: String,
    val unit_proj_pile_end: String,
    val unit_proj_pile_length: String,
    val unit_proj_pile_prefix: String,
    val unit_proj_pile_start: String,
    val unit_proj_start: String,
    val unit_proj_type: Int,
    val unit_project_bim_pic: String,
    val unit_project_is_bim: Int,
    val unit_project_is_show: Int,
    val unit_project_tag: String,
    val url: String
)
