/*
 * Shared string constants that name event-bus messages, so senders and receivers match.
 */
package com.zenvevel.msgcenter

object EventBusTags {
    const val HANDLE_OVER = "handle_over"
    const val UPDATE_LIST = "update_list"
    const val UPDATE_MSG_COUNT_LIST = "update_msg_count_list"
}
