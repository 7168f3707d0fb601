package com.zenvevel.bim.request

/**
 * All fields have defaults, so a no-argument instance asks for every project.
 */
data class RQueryProjectInfo(val project_id: Int = 0, val page: Int = -1, val page_size: Int = 20)
