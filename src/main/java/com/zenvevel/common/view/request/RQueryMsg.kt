package com.zenvevel.common.view.request

/**
 * msg_status 1 asks for unread messages only.
 */
data class RQueryMsg(
    val account_id_union: Int? = null,
    val msg_status: Int? = null,
    val msg_type: Int? = null,
    val page: Int = 0,
    val page_size: Int = 20
)
