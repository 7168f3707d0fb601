package com.zenvevel.msgcenter.entity

/**
 * One message category (msg_type) with its name and how many of its messages are unread.
 */
data class MsgHomeE(
        val msg_type: Int = 0,
        val msg_type_name: String = "",
        val unread_count: Int = 0
)
