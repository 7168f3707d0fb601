package com.zenvevel.quality.entity

/**
 * A work area (organization) the account may see.
 */
data class OrganE(
    val organ: String,
    val organ_id: Int,
    val organ_pid: Int,
    val organ_type: Int
)
