/*
 * Plain holder for a material's id, name, specification, unit and submit time, all non-null, with
 * generated equals and copy.
 */
package com.zenvevel.material.entity

data class MaterialModelE (
    val material_information:String,
    val material_information_id: Int,
    val material_information_name: String,
    val material_information_specification: String,
    val material_information_submit_time: String,
    val material_information_unit: String
    )
