/*
 * Holds the filter fields and paging values for a monthly statistics query, with page defaulting
 * to -1 and page size to 20.
 */
package com.zenvevel.safe.request

data class RMonthlyStatistics(
    val gas: String,
    val gas_detect_month: String,
    val position: String,
    val tunnel_line: String,
    val tunnel_name: String,
    val page: Int = -1,
    val page_size: Int = 20
)
