/*
 * Paging request: page -1 and 20 per page by default.
 */
package com.zenvevel.bim.request

data class RQueryProgress(val page: Int = -1, val page_size: Int = 20)
