package com.zenvevel.lxk3project.entity

/**
 * The project, with its start and end dates ("yyyy-MM-dd").
 */
data class ProjectInfoE(
    val project: String = "",
    val project_start: String = "",
    val project_end: String = ""
)
