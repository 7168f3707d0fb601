/*
 * Defaults labour_id_union to 94, page to -1 and page_size to 20.
 */
package com.zenvevel.attendance.request

data class RQueryLaborTeam(
        val labour_id_union: Int = 94,
        val page: Int = -1,
        val page_size: Int = 20
)
