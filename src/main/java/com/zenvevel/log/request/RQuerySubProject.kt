/*
 * Query for an organ's sub projects on the given date.
 */
package com.zenvevel.log.request

data class RQuerySubProject(val organ_id_union: Int, val date: String)
