/*
 * Links one monitoring identifier to its list of identifier-station pairs.
 */
package com.zenvevel.measure.entity

data class MeasurePointE(
    val differ_list: List<DifferE>,
    val monitoring_identifier: String
)
