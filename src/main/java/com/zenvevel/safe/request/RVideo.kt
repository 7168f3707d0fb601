/*
 * Holds a paged video query for one video position, with page size defaulting to 20.
 */
package com.zenvevel.safe.request

class RVideo(
    val page: Int,
    val video_position: String,
    val pageSize: Int = 20
)
