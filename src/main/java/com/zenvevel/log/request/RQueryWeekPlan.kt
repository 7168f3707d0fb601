/*
 * Paged query of an organ's week plans, ten per page by default.
 */
package com.zenvevel.log.request

data class RQueryWeekPlan(val organ_id_union: Int, val page: Int, val page_size: Int = 10)
