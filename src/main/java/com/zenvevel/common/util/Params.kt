package com.zenvevel.common.util

/**
 * Keys of stored values.
 */
object Params {
    const val PERMISSION_UPDATE_TIME = "permission_update_time"
}
