/*
 * Holds one unit's planned and achieved lengths over a pile range, and can read its percent as a
 * Float.
 */
package com.zenvevel.lxk3project.entity

import android.text.TextUtils

data class PlaceProgressE(
    val part_proj: String,
    val pile_end: String,
    val pile_start: String,
    val plan_length: String,
    val prog_length: String,
    val prog_percent: String,
    val unit_id: Int
) {
    // Parses prog_percent; empty or unparseable values count as 0
    fun getProgress(): Float {
        // An empty string returns 0f before any parse is attempted.
        return if (TextUtils.isEmpty(prog_percent)) 0f else {
            try {
                // For example "42.5" yields 42.5f unscaled, while "abc" throws and falls through
                // to 0f.
                prog_percent.toFloat()
            } catch (e: Exception) {
                0f
            }
        }
    }
}
