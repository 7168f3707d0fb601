/*
 * Paged request for one sub-unit, 20 per page by default.
 */
package com.zenvevel.bim.request

data class RQueryTunnelDuration(val sub_unit_id: Int = 0, val page: Int = -1, val page_size: Int = 20)
