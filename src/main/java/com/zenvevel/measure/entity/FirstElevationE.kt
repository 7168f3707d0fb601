/*
 * Holds a single initial altitude reading, stored as text, not number.
 */
package com.zenvevel.measure.entity

data class FirstElevationE(val monitoring_initial_altitude: String)
