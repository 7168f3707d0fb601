package com.zenvevel.log.entity

/**
 * Sent when a report of an area is saved; updateSubProjectList for a new one.
 */
data class LogReportEvent(val areaId: Int, val updateSubProjectList: Boolean)
