/*
 * A bridge unit's name, type and map position as strings.
 */
package com.zenvevel.common.view.entity

data class BridgeUnitE(
    val bridge_unit_latitude: String = "",
    val bridge_unit_longitude: String = "",
    val bridge_unit_type: Int = 0,
    val bridge_unit_name: String = ""
)
