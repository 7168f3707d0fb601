/*
 * Bridge unit query with filter and paging fields; any field left unset stays empty or 0, except
 * page -1 and page_size 20.
 */
package com.zenvevel.common.view.request

data class RBridgeUnit(
    val bridge_unit_bim: String = "",

    val bridge_unit_id: Int = 0,

    val bridge_unit_ids: String = "",

    val bridge_unit_name: String = "",

    val organ_id_union: Int = 0,

    val page: Int = -1,

    val page_size: Int = 20,

    val project_build_id_union: Int = 0
)
