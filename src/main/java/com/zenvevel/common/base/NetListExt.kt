package com.zenvevel.common.base

/**
 * One page of a list answer, with the page count and the count of all matching records.
 */
data class NetListExt<T>(val result: MutableList<T>?, val total_pages: Int, val total_count: Int)
