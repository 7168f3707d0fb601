package com.zenvevel.log.entity

/**
 * A day's progress-rate card: weather, reporter and details.
 */
data class ProgressRateRateDailyProgress(
    val prate_daily_progress_weather: String? = null,
    val rate_daily_progress_temperature: String? = null,
    val rate_daily_progress_wind: String? = null,
    val rate_daily_progress_humidity: String? = null,
    val account_name: String? = null,
    val pic_url: String = "",
    val details: List<DailyProgressDetail> = listOf()
)
