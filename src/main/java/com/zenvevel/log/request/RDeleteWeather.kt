/*
 * Request body naming the daily weather record to delete by id.
 */
package com.zenvevel.log.request

data class RDeleteWeather(val daily_weather_id: Int)
