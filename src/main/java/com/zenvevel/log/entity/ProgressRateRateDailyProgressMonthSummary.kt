package com.zenvevel.log.entity

/**
 * Whether a day of the month has a progress report (states > 0).
 */
data class ProgressRateRateDailyProgressMonthSummary(val states: Int = 0)
