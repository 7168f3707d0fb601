/*
 * Request body naming the daily progress record to delete by id.
 */
package com.zenvevel.log.request

data class RDeleteDailyProgress(val daily_build_id: Int)
