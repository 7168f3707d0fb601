/*
 * Groups a list of Build entries with the dig method, unit id and date for one part record.
 */
package com.zenvevel.lxk3project.entity

data class Part(val build_list: List<Build>,
                val dig_method: Int,
                val part_date: String,
                val pid: Int,
                val undig_list: List<String>,
                val unit_id: Int
)
