package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * The logged-in user, kept on the device.
 */
data class LoginE(
    val account_id: Int = 0,
    val account: String? = null,
    val account_name: String? = null,
    val organ: String? = null,
    val permission_node_id: Int = 0,
    var url: String? = null
) : Serializable
