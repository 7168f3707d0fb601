/*
 * Immutable data class whose fields all have defaults.
 */
package com.zenvevel.measure.request

/**
 * With no arguments, organ_id and unit_proj_type are 0, page is -1 and page_size is 20.
 */
data class RQueryTunnelUnitProject(
    val organ_id: Int = 0, val page: Int = -1, val page_size: Int = 20, val unit_proj_type: Int = 0
)
