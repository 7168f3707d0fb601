package com.zenvevel.safe.entity

/**
 * Smart capture record, as the capture list shows it.
 */
data class CaptureE(
    val capture_id: Int = 0,
    val capture_content: String = "",
    val capture_date: String = ""
)
