/*
 * Token and app key that HomePresenter.queryToken stores and passes to the EZVIZ SDK.
 */
package com.zenvevel.safe.entity

data class MonitorTokenE(
    val token: String = "",
    val token_app_key: String = ""
)
