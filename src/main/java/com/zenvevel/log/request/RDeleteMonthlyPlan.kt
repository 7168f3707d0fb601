/*
 * Request body naming the monthly plan to delete by its id.
 */
package com.zenvevel.log.request

data class RDeleteMonthlyPlan(val month_plan_id: Int)
