/*
 * Immutable value pairing a monitoring identifier with its station text.
 */
package com.zenvevel.measure.entity

data class DifferE(
    val monitoring_identifier: String,
    val monitoring_station: String
)
