/*
 * Holds a dated record; each getter rebuilds a range string from part_date and end_date.
 */
package com.zenvevel.lxk3project.entity

data class TimeE(
    val dig_method: Int,
    val end_date: String,
    val part_date: String,
    val pid: Int,
    val unit_id: Int
)
{
    val time1:String get() = "$part_date--$end_date"
    val times2:String get() = "$part_date 至 $end_date"
}
