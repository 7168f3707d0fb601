/*
 * Holds a single initial monitoring time, stored as an unparsed string.
 */
package com.zenvevel.measure.entity

data class InitialTestTimeE(val monitoring_initial_time: String)
