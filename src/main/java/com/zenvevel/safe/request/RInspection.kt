/*
 * Every field has a default, so RInspection() gives page -1 and page_size 20.
 */
package com.zenvevel.safe.request

data class RInspection(
    val organ_node: Int = 0,
    val daily_inspection_start: String = "",
    val daily_inspection_end: String = "",
    val page: Int = -1,
    val daily_inspection_id: Int = 0,
    val page_size: Int = 20
)
