/*
 * Holds an id, area_id and progress_date, each defaulted so any can be omitted.
 */
package com.zenvevel.lxk3project.request

data class RRate(
        val id: Int = 0,
        val area_id: Int = 0,
        val progress_date: String = ""
)
