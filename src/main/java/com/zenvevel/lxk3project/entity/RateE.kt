/*
 * Holds one flat record of progress values with no methods of its own, so equality, hashing and
 * copy come from the data class over every field.
 */
package com.zenvevel.lxk3project.entity

/**
 * Every property is non-null, so each constructor call must supply all 29; lengths, percents and
 * coordinates are kept as text rather than numbers.
 */
data class RateE(
    val area_id: Int,
    val bim_name: String,
    val bim_pic: String,
    val day_length: String,
    val day_pile_end: String,
    val day_pile_start: String,
    val finish_length: String,
    val finish_percent: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val part_proj: String,
    val pile_end: String,
    val pile_length: String,
    val pile_start: String,
    val progress_date: String,
    val project_sep_grade: String,
    val project_sep_id: Int,
    val project_sep_length: String,
    val project_sep_name: String,
    val project_sep_pile: String,
    val project_sep_sum: String,
    val rock: String,
    val unit_duration: String,
    val unit_end: String,
    val unit_proj: String,
    val unit_proj_id_union: Int,
    val unit_start: String,
    val unit_type: Int
)
