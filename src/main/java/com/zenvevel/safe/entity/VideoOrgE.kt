/*
 * Organisation record: an integer id and its name, both with defaults.
 */
package com.zenvevel.safe.entity

data class VideoOrgE(
    val organ_id: Int = 0,
    val organ: String = ""
)
