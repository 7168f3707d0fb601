package com.zenvevel.quality.request

/**
 * 工序报检详情
 */
data class RProcessDetail(val process_inspection_id: Int)
