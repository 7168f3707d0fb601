package com.zenvevel.bim.entity

/**
 * The project, with its start and end dates ("yyyy-MM-dd").
 */
data class TunnelProjectInfoE(
    val project: String = "",
    val project_start: String = "",
    val project_end: String = ""
)
