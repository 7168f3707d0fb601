/*
 * Request carrying a single account id for the permission query.
 */
package com.zenvevel.common.view.request

data class ROperatePermission(
    val account_id: Int
)
