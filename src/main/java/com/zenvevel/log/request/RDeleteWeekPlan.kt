/*
 * Request body naming the week plan to delete by its id.
 */
package com.zenvevel.log.request

data class RDeleteWeekPlan(val week_plan_id: Int)
