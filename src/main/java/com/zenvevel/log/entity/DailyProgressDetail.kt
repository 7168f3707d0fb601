package com.zenvevel.log.entity

/**
 * A detail of a progress-rate card.
 */
data class DailyProgressDetail(
    val project_build_type: Int = 0,
    val project_item_part_type: Int = 0,
    val project_item_unit_project: String = "",
    val project_item_part: String = "",
    val showName: String = "",
    val rate_daily_progress_detail_num: String = "",
    val rate_daily_progress_detail_unit: String = "",
    val rate_daily_progress_detail_construction: String = "",
    val rate_daily_progress_detail_supervision: String = "",
    val rate_daily_progress_detail_date: String = "",
    val rate_daily_progress_detail_ext_num: String = "",
    val rate_daily_progress_detail_ext_unit: String = ""
)
