/*
 * Request body holding material filters and paging, with page defaulting to -1 and page size to
 * 20.
 */
package com.zenvevel.material.request

data class RQueryDesignComparison(
    val dosage_status: Int = 0,
    val material_information: String = "",
    val material_information_id: Int = 0,
    val material_stat_month: String = "",
    val show_page_switch: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
