/*
 * Query for an organ's weather on one build date.
 */
package com.zenvevel.log.request

data class RQueryWeather(val organ_id_union: Int, val daily_build_date: String)
