package com.zenvevel.msgcenter.request

/**
 * Deletes every message whose id is in the list.
 */
data class RDelMsg(
        val msg_id: List<Int>
)
