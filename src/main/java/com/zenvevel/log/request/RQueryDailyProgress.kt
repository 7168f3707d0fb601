/*
 * Paged query of an organ's daily progress for one date, ten per page by default.
 */
package com.zenvevel.log.request

data class RQueryDailyProgress(val organ_id_union: Int, val daily_build_date: String, val page: Int, val page_size: Int = 10)
