package com.zenvevel.msgcenter.request

/**
 * msg_status 2 marks the message read (1 is unread).
 */
data class RUpdateMsg(
        val msg_id: Int,
        val msg_status: Int = 2
)
