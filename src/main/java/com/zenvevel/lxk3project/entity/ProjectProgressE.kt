package com.zenvevel.lxk3project.entity

/**
 * Overall progress of the project, in percent.
 */
data class ProjectProgressE(val build_percent: String = "")
