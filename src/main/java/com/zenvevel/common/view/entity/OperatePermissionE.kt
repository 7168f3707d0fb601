package com.zenvevel.common.view.entity

/**
 * The actions (module, comma-separated) that the user may take in one module (key).
 */
data class OperatePermissionE(
    val key: String,
    val module: String
) {
    @Transient
    var judgeList: List<String> = listOf()
}
