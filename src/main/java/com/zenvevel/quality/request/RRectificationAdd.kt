package com.zenvevel.quality.request

/**
 * 新增 (rectify_id null) or 修改 a quality rectification.
 */
data class RRectificationAdd(
    val rectify_id: Int? = null,
    val rectify_account_id_union: Int,
    val rectify_content: String,
    val rectify_date: String,
    val rectify_time: String,
    val organ_id_union: Int,
    val rectify_position: String,
    var rectify_video: String = "",
    var rectify_pic: String = ""
)
