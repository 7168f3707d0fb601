/*
 * Chart query parameters filtering by material, dosage status, month and a start and end date;
 * each field defaults to zero or an empty string.
 */
package com.zenvevel.material.request

data class RQueryMaterialChart(
    val dosage_status: Int = 0,
    val material_information: String= "",
    val material_information_id: Int= 0,
    val material_information_name: String= "",
    val material_information_specification: String= "",
    val material_information_submit_time: String= "",
    val material_stat_date_end: String= "",
    val material_stat_date_start: String= "",
    val material_stat_month: String= ""
)
