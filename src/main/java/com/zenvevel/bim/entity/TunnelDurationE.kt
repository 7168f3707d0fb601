package com.zenvevel.bim.entity

/**
 * All fields are non-null, and both dates are kept as unparsed strings.
 */
data class TunnelDurationE(
    val build_part_date: String,
    val build_part_dig_method: Int,
    val build_part_end_date: String,
    val build_part_id: Int,
    val build_parts: String,
    val sub_unit_id_union: Int
)
