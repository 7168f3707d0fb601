package com.zenvevel.common.view.request

/**
 * password is the md5 of what the user typed.
 */
data class RLogin(
    val account: String,
    val password: String
)
