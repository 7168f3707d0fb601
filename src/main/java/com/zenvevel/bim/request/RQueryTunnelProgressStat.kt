package com.zenvevel.bim.request

/**
 * All fields have defaults, so a no-argument instance asks for every tunnel.
 */
data class RQueryTunnelProgressStat(val page: Int = -1, val page_size: Int = 20)
