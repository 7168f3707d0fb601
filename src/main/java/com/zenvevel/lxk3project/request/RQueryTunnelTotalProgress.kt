/*
 * Asks for one sub-unit's total progress; sub_unit_id defaults to 0.
 */
package com.zenvevel.lxk3project.request

data class RQueryTunnelTotalProgress(val sub_unit_id: Int = 0)
