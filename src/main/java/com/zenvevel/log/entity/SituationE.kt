package com.zenvevel.log.entity

import java.io.Serializable

/**
 * The site situation of a day: scene, safety, problems and photo URLs.
 */
data class SituationE(
    var daily_weather_id: Int = 0,
    var daily_weather_situation: String = "",
    var daily_weather_safe_situation: String = "",
    var daily_weather_problem: String = "",
    var daily_weather_files: String = "",
    var file_list: List<String> = arrayListOf()
) : Serializable
