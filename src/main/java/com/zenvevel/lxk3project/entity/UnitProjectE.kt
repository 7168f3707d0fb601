/*
 * Immutable unit-project record keeping coordinates, pile and date values as strings, with nested
 * Part entries.
 */
package com.zenvevel.lxk3project.entity

data class UnitProjectE(
    val area: String,
    val area_id: Int,
    val area_type: Int,
    val bim_name: String,
    val bim_pic: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val part_list: List<Part>,
    val pile_end: String,
    val pile_length: String,
    val pile_start: String,
    val unit_duration: String,
    val unit_end: String,
    val unit_proj: String,
    val unit_start: String,
    val unit_type: Int,
    val url: String
)
