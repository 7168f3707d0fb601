package com.zenvevel.log.entity

/**
 * The rock level and materials at a stake.
 */
data class NewStakeInfoE(
    val rock: String = "",
    val materials: List<MaterialInfoE> = listOf()
)
