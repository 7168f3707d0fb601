/*
 * Requires worker_id; page defaults to -1 and page_size to 20.
 */
package com.zenvevel.attendance.request

data class RQueryWorkerInfo(
        val worker_id: Int,
        val page: Int = -1,
        val page_size: Int = 20
)
