/*
 * Push request; msg stays null unless one is given.
 */
package com.zenvevel.common.view.request

data class RPush(
    val msg: String? = null
)
