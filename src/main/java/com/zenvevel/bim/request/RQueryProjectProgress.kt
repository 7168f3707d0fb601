package com.zenvevel.bim.request

/**
 * Progress of one unit project, picked by unit_proj_id.
 */
data class RQueryProjectProgress(val unit_proj_id: Int = 0, val page: Int = -1, val page_size: Int = 20)
