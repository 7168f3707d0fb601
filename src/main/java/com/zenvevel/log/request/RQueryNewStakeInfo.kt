/*
 * Query for stake information from a pile, build part type and sub unit.
 */
package com.zenvevel.log.request

data class RQueryNewStakeInfo(val pile: String, val build_part_type: Int, val sub_unit_id: Int)
