/*
 * Holds one flat, read-only record of material data, combining a material's details, a
 * sub-material's details, lining quantities and several integer identifiers and type codes in a
 * single object with no behaviour of its own.
 */
package com.zenvevel.log.entity

/**
 * Every property is non-null and has no default, so each of the thirty values must be supplied at
 * construction. Quantities, sizes and times are Strings, so callers must parse them before doing
 * arithmetic. Equality, hashing and copy() cover all fields.
 */
data class MaterialListE(
    val build_part: String,
    val build_part_type: Int,
    val material_information: String,
    val material_information_id: Int,
    val material_information_name: String,
    val material_information_specification: String,
    val material_information_submit_time: String,
    val material_information_unit: String,
    val material_management_lining_id: Int,
    val material_management_lining_id_union: Int,
    val material_management_lining_mix: Int,
    val material_management_lining_remarks: String,
    val material_management_lining_submit_time: String,
    val material_management_lining_type: String,
    val material_management_lining_usage: String,
    val material_management_sub_lining_child_num: String,
    val material_management_sub_lining_child_single_usage: String,
    val material_management_sub_lining_id: Int,
    val material_management_sub_lining_num: String,
    val material_management_sub_lining_single_usage: String,
    val material_management_sub_lining_size: String,
    val material_management_sub_lining_usage: String,
    val sub_material_information: String,
    val sub_material_information_id: Int,
    val sub_material_information_name: String,
    val sub_material_information_specification: String,
    val sub_material_information_unit: String,
    val tunnel_part_type: Int,
    val unit_proj_id_union: Int,
    val material_management_lining_remake_switch: Int
)
