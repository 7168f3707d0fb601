/*
 * Immutable data class whose three fields have no defaults, so callers must supply each one.
 */
package com.zenvevel.measure.request

data class RQueryInitialTestTime (val monitoring_identifier: String,  val monitoring_station: String, val unit_proj_id_union: Int )
