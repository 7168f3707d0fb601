package com.zenvevel.quality.entity

/**
 * A place a rectification can be asked for at.
 */
data class RectificationLocateE(val position: String)
