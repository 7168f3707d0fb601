/*
 * Carries one material type entry, returned in lists by queryMaterialType.
 */
package com.zenvevel.material.entity

data class MaterialTypeE(
    val material_information: String
)
