package com.zenvevel.bim.request

/**
 * Geological forecast of one unit project.
 */
data class RQueryGeologicalForecast(val unit_proj_id: Int = 0, val page: Int = -1, val page_size: Int = 20)
