/*
 * Carries the fields of a unit project request together with paging values, each with a default so
 * a caller can set only the ones it needs.
 */
package com.zenvevel.lxk3project.request

/**
 * As a data class it gets equals, hashCode, copy and toString from these fields; page defaults to
 * 0 and page_size to 20.
 */
data class RQueryUnitProject(
        val area_id: Int = 0,
        val bim_name: String = "",
        val bim_pic: String = "",
        val id: Int = 0,
        val latitude: String = "",
        val longitude: String = "",
        val pile_end: String = "",
        val pile_length: String = "",
        val pile_start: String = "",
        val unit_duration: String = "",
        val unit_end: String = "",
        val unit_proj: String = "",
        val unit_start: String = "",
        val unit_type: Int = 0,
        val page: Int = 0,
        val page_size: Int = 20
)
