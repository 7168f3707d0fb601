package com.zenvevel.log.entity

/**
 * A rock level.
 */
data class RockLevelE(val tunnel_rock_type: String = "")
