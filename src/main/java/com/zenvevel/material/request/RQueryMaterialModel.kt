/*
 * Material query needing material text, defaulting to page -1 with size 20.
 */
package com.zenvevel.material.request

data class RQueryMaterialModel(
    val material_information: String,
    val page: Int = -1,
    val page_size: Int = 20
)
