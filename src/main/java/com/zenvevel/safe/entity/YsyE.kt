package com.zenvevel.safe.entity

/**
 * Answer of the EZVIZ open API to a form post: its own code and message, not the NetResponse envelope.
 */
data class YsyE(
    val code: String = "",
    val msg: String = ""
)
