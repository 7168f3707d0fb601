package com.zenvevel.log.entity

/**
 * The id of an uploaded weather.
 */
data class WeatherIdE(val upload_id: Int = 0)
