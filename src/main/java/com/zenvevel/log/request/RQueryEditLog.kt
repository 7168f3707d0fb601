/*
 * Query for one daily progress record, by its id, to edit it.
 */
package com.zenvevel.log.request

data class RQueryEditLog(val daily_build_id: Int)
