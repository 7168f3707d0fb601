package com.zenvevel.quality.entity

import com.zenvevel.common.view.entity.FileE

/**
 * 质量整改: who must rectify what, where, with its videos and pictures.
 */
data class RectificationE(
    val rectify_id: Int,
    val rectify_account_name: String?,
    val account_name: String?,
    val rectify_date: String?,
    val rectify_time: String?,
    val rectify_content: String?,
    val organ: String?,
    val organ_id_union: Int,
    val rectify_position: String,
    val video_list: List<FileE>,
    val pic_list: List<FileE>
)
