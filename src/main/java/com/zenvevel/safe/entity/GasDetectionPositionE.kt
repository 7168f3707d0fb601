/*
 * Pairs a tunnel name and line with a list of Position entries.
 */
package com.zenvevel.safe.entity

data class GasDetectionPositionE(
        val postions: List<Position>,
        val tunnel_line: String,
        val tunnel_name: String
)
