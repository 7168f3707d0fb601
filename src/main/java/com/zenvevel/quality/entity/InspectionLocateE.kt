package com.zenvevel.quality.entity

/**
 * A place an inspection can be made at.
 */
data class InspectionLocateE(val position: String)
