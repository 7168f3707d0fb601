package com.zenvevel.log.entity

//材料信息
data class MaterialInfoE(
        var material_information_id_union:Int=0,
        var material_information_name:String="",
        var material_information_unit:String="",
        var material_management_lining_id:Int=0,
        val material_management_lining_mix:Int=0,
        var material_management_lining_remarks:String="",
        val material_management_lining_submit_time:String="",
        var material_management_lining_type:String="",
        var material_management_lining_usage:String="",
        var material_information_specification:String="",
        var daily_dosage:String="",
        var tunnel_part_type:Int=0,
        var unit_proj_id_union:Int=0,
        var material_management_lining_remake_switch:Int=0,
        var material_management_sub_lining_id:Int=0
)
