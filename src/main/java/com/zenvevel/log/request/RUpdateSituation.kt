/*
 * Body that saves the situation texts and files on one weather record; ReportSceneActivity fills
 * every field.
 */
package com.zenvevel.log.request

data class RUpdateSituation(
    val daily_weather_id: Int,
    val daily_weather_situation: String = "",
    val daily_weather_safe_situation: String = "",
    val daily_weather_problem: String = "",
    val daily_weather_files: String = ""
)
