/*
 * Flat, immutable record of one tunnel monitoring reading; every altitude, subsidence, rate and
 * time value is held as a string, while only the ids are integers.
 */
package com.zenvevel.measure.entity

data class TunnelMeasureE(
    val monitoring_cumulative_subside: String, //累计下沉量
    val monitoring_deformation_rate: String,  //变形速率
    val monitoring_id: Int,
    val monitoring_identifier: String, //观测标识（观测点号）
    val monitoring_initial_altitude: String, //初期高程
    val monitoring_initial_time: String,
    val monitoring_interval: String, //监测间距
    val monitoring_last_altitude: String, //上次高程
    val monitoring_station: String, //桩号
    val monitoring_this_altitude: String, //本次高程
    val monitoring_this_subside: String, //本次下沉量
    val monitoring_this_time: String,
    val unit_proj_id_union: Int,
)
