/*
 * Immutable id and name pair; HomeContract's team query returns lists of these.
 */
package com.zenvevel.attendance.entity

data class LaborTeamE(
        val team_id: Int,
        val team_name: String
)
