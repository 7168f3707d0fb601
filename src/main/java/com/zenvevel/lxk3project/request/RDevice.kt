/*
 * Holds the parameters for a device query: zero-valued filters and an empty date range by default,
 * with 20 items per page.
 */
package com.zenvevel.lxk3project.request

data class RDevice(val device_type: Int = 0, val organ_id: Int = 0, val check_status: Int = 0
                   , val ca_status: Int = 0, val device_date_start: String = "", val device_date_end: String = ""
                   , val page: Int = -1, val page_size: Int = 20, val device_id: Int = 0
)
