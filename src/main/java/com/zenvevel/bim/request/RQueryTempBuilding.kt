package com.zenvevel.bim.request

/**
 * All fields have defaults, so a no-argument instance asks for every temporary building.
 */
data class RQueryTempBuilding(val page: Int = -1, val page_size: Int = 20)
