/*
 * Holds one flat material record for lining work, with material information, lining and planned
 * usage, and tunnel part details. It implements Serializable, so instances can be written with
 * Java object serialization.
 */
package com.zenvevel.log.entity

import java.io.Serializable

/**
 * Being a data class, equals, hashCode, toString and copy use every constructor property. Only
 * daily_dosage can change, and it defaults to an empty string when omitted.
 */
data class MaterialE(
        val material_information_id_union: Int,

        val material_information_name: String,

        val material_information_unit: String,

        val material_management_lining_id: Int,
        val material_management_lining_mix: Int,

        val material_management_lining_remarks: String,

        val material_management_lining_submit_time: String,
        val material_management_lining_type: String,
        val material_management_lining_usage: String,
        val tunnel_part_type: Int,

        val unit_proj_id_union: Int,
        val material_management_lining_remake_switch: Int,

        var daily_dosage: String = "",
        val material_information: String,
        val material_information_id: Int,
        val material_information_specification: String,
        val material_information_submit_time: String,
        val material_management_lining_type_union: String,
        val material_management_plan_usage: String,

        val tunnel_daily_detail_part_length: String,
        val tunnel_daily_detail_part_type: Int,
        val daily_dosage_lining_id_union: Int
) : Serializable {
}
