package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * An organisation (work area) of the project.
 */
data class Node(
    val organ_id: Int = 0,
    val organ_name: String = "",
    val organ: String = "",
    val organ_company: String? = null,
    val organ_type: Int = 0,
    val account_counts: Int = 0,
    val checked_counts: Int = 0,
    var checked: Boolean = false
) : Serializable
