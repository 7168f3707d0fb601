package com.zenvevel.common.view.entity

/**
 * A published app version; must_update 1 means the update can't be declined.
 */
data class VersionE(
    val front_version: String = "",
    val update_time: String = "",
    val content: String = "",
    val must_update: Int = 0,
    val front_package: String = ""
)
