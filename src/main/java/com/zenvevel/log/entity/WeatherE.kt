/*
 * One day's weather and site situation for an area. It is read-only and can serve as a multi-type
 * list item.
 */
package com.zenvevel.log.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zenvevel.common.view.entity.FileE

/**
 * A day's weather of an area, with the site situation reported for it.
 */
data class WeatherE(
    val daily_weather_id: Int = 0,
    val daily_build_date: String = "",
    val daily_weather: String = "",
    val daily_weather_temperature: String = "",
    val daily_weather_wind: String = "",
    val daily_weather_humidity: String = "",
    val daily_weather_situation: String = "",
    val daily_weather_safe_situation: String = "",
    val daily_weather_problem: String = "",
    val daily_weather_files: String = "",
    val account_name: String = "",
    val account_pic: String = "",
    val file_list: List<FileE> = listOf()
) : MultiItemEntity {
    /**
     * Type 2 keeps weather rows apart from DailyProgressE's type 1 in a shared multi-type adapter.
     * Unlike SituationE, file_list holds FileE rather than strings.
     */
    override fun getItemType(): Int = 2
}
