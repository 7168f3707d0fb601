/*
 * Wraps a single video position string.
 */
package com.zenvevel.safe.entity

data class VideoPositionE(
        val video_position: String
)
