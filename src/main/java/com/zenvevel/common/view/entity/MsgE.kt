/*
 * Holds one message record as a data class; every field has a default, and only msg_status and
 * check can change after construction.
 */
package com.zenvevel.common.view.entity

data class MsgE(
        val account_id_union: Int = 0,
        val module_eng_union: String = "",
        val msg: String = "",
        val msg_ext: String = "",
        val msg_id: Int = 0,
        var msg_status: Int = 0,
        val msg_time: Long = 0,
        val msg_title: String = "",
        val msg_type: Int = 0,
        var check: Boolean = false,
        val msg_date: String = ""
)
