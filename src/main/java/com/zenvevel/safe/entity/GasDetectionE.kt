/*
 * Holds one gas detection reading with its tunnel and position, and derives a number and a short
 * time from its string fields.
 */
package com.zenvevel.safe.entity

import android.text.TextUtils

data class GasDetectionE(
        val detect_date: String = "",
        val detect_time: String = "",
        val gas: String = "",
        val gas_detect_id: Int = 0,
        val gas_id: String = "",
        val gas_status: String = "",
        val gas_value: String = "0",
        val position: String = "",
        val tag_id: Int = 0,
        val tunnel_code: String = "",
        val tunnel_line: String = "",
        val tunnel_name: String = "",
        val wsjh: Int = 0
) {
    /**
     * Only all-digit strings are parsed, so "12" gives 12f while "0.8", "-1" or "" give 0f.
     */
    val gasValue: Float get() = if (gas_value.isEmpty() || !TextUtils.isDigitsOnly(gas_value)) 0f else gas_value.toFloat()
    /**
     * Keeps the first five characters, so "08:30:15" becomes "08:30".
     */
    val detectTime: String get() = if (detect_time.length > 5) detect_time.substring(0, 5) else detect_time
}
