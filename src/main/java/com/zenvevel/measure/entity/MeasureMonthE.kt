/*
 * Groups a month number with untyped data and an upload flag.
 */
package com.zenvevel.measure.entity

data class MeasureMonthE(
    val upload:Boolean=false, //是否已经上传
    val month: Int = 0,
    val data: Any? = null
)
