package com.zenvevel.safe.entity

/**
 * Safety education record, as the safe education list shows it.
 */
data class PreEducationE(
    val education_id: Int = 0,
    val education_theme: String = "",
    val education_date: String = ""
)
