package com.zenvevel.safe.request

/**
 * Every field defaults, so RSafePreEducation() lists all education records.
 */
data class RSafePreEducation(
    val education_id: Int = 0,
    val page: Int = -1,
    val page_size: Int = 20
)
