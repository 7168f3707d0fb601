package com.zenvevel.safe.request

/**
 * Every field defaults, so RSafePreEducation() lists all education records.
 */
data class RSafePreEducation(
    val page: Int = -1,
    val page_size: Int = 20
)
