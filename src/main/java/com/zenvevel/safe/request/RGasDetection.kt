/*
 * Holds gas detection fields as one immutable value, with generated equality and copy.
 */
package com.zenvevel.safe.request

/**
 * Only detect_date, position, tunnel_line and tunnel_name lack defaults; page defaults to -1 and
 * page_size to 20.
 */
data class RGasDetection(
    val detect_date: String,
    val gas: String = "",
    val gas_detect_id: Int = 0,
    val gas_detect_info_ids: String = "",
    val gas_detect_month: String = "",
    val gas_id: String = "",
    val gas_status: String = "",
    val page: Int = -1,
    val page_size: Int = 20,
    val position: String,
    val tag_id: Int = 0,
    val tunnel_code: String = "",
    val tunnel_line: String,
    val tunnel_name: String,
    val wsjh: Int = 0
)
