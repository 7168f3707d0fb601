/*
 * Holds one monitoring record as an immutable value: eleven readings, times and names as Strings
 * plus an Int union id.
 */
package com.zenvevel.measure.request

/**
 * Being a data class, equality, hashCode and copy use all twelve properties.
 */
data class RUploadMeasure(
        val monitoring_cumulative_subside: String,
        val monitoring_deformation_rate: String,
        val monitoring_identifier: String,
        val monitoring_initial_altitude: String,
        val monitoring_initial_time: String,
        val monitoring_interval: String,
        val monitoring_last_altitude: String,
        val monitoring_station: String,
        val monitoring_this_altitude: String,
        val monitoring_this_subside: String,
        val monitoring_this_time: String,
        val unit_proj_id_union: Int)
