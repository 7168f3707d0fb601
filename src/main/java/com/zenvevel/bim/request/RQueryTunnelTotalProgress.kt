/*
 * Request naming one sub-unit; the id defaults to 0.
 */
package com.zenvevel.bim.request

data class RQueryTunnelTotalProgress(val sub_unit_id: Int = 0)
