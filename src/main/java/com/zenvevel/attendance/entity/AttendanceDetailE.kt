/*
 * One attendance record as returned in the list from queryDutyAccount, with in and out times kept
 * as strings and status, type and exception held as integer codes.
 */
package com.zenvevel.attendance.entity

data class AttendanceDetailE(
    val duty_account_name: String,
    val duty_address: String,
    val duty_card_no: String,
    val duty_exception: Int,
    val duty_files: String,
    val duty_id: Int,
    val duty_in_time: String,
    val duty_labour_id_union: Int,
    val duty_object_id_union: Int,
    val duty_out_time: String,
    val duty_remark: String,
    val duty_status: Int,
    val duty_team_id_union: Int,
    val duty_type: Int,
    val duty_worker_id_union: Int,
    val duty_file_server: List<String>
)
