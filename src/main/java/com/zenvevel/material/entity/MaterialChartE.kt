/*
 * Holds one material's planned, actual and remaining dosage with status codes; unlike
 * DesignComparisonE, its Strings are non-null.
 */
package com.zenvevel.material.entity

data class MaterialChartE(
    val dosage_percent : String,  //实际用量/计划用量
    val dosage_status : Int,   //用量状态
    val left_dosage: String,  //剩余量
    val material_information:String,  //名称
    val plan_dosage: String,  //计划用量
    val real_dosage: String,  //实际用量
    val usage_statistics_quantity: Int
)
