package com.zenvevel.common.view.entity

/**
 * Answer of the permission query: the user's grants and when they last changed.
 */
data class OperatePermissionResponse(val code: Int, val msg: String?, val result: Result?) {

    data class Result(val authorityList: MutableList<OperatePermissionE>?, val updateTime: String?)
}
