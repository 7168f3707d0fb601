package com.zenvevel.log.entity

/**
 * The sub-projects of an area for a day or month, and whether the day's site situation is reported (1).
 */
data class TunnelSubProjectE(
    val sub_unit_list: List<SubProjectBuildE> = listOf(),
    val daily_situation: Int = 0
)
