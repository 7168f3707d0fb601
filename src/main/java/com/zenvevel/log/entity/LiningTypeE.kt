package com.zenvevel.log.entity

/**
 * A lining type.
 */
data class LiningTypeE(val tunnel_lining_sort: String = "")
