package com.zenvevel.bim.entity

/**
 * Overall progress of the project, in percent.
 */
data class ProjectProgressE(val build_percent: String = "")
