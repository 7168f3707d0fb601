/*
 * One sub-project's daily progress record, with its built parts and rock changes; it can serve as
 * a list item and is serializable.
 */
package com.zenvevel.log.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A day's progress report of one sub-project: its parts and rock changes.
 */
data class DailyProgressE(
    val daily_build_id: Int = 0,
    val sub_unit_id: Int = 0,
    val sub_unit_name: String = "",
    val unit_proj_id_union: Int = 0,
    val unit_proj_pile_prefix: String = "",
    val daily_build_date: String = "",
    val account_name: String = "",
    val url: String = "",
    val build_details: List<ShouldBuildPart> = listOf(),
    val rock_alters: List<RockAlter> = listOf()
) : MultiItemEntity, Serializable {
    /**
     * Type 1, against WeatherE's 2, lets one multi-type adapter tell the two row kinds apart.
     */
    override fun getItemType(): Int = 1
}
