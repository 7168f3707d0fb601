/*
 * Query for a sub unit's build parts on one build date.
 */
package com.zenvevel.log.request

data class RQueryBuildPart(val sub_unit_id: Int, val unit_proj_id_union: Int, val daily_build_date: String)
