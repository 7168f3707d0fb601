/*
 * Query for the materials of a lining type on a build part type.
 */
package com.zenvevel.log.request

data class RQueryMaterialList(val material_management_lining_type: String, val build_part_type: Int)
