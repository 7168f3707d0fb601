/*
 * Paged query of an organ's monthly plans for a date, ten per page by default.
 */
package com.zenvevel.log.request

data class RQueryMonthlyPlan(val organ_id_union: Int, val month_plan_date: String, val page: Int, val page_size: Int = 10)
