/*
 * Models one role row returned by queryRole, combining the role's own fields, an account and its
 * organisation. The role's accounts appear both as a list of Account objects and as separate
 * string fields.
 */
package com.zenvevel.person.entity

data class PersonRoleE(
        val account: String,
        val account_id: Int,
        val account_job: String,
        val account_list: List<Account>,
        val account_name: String,
        val account_status: Int,
        val organ: String,
        val organ_id: Int,
        val organ_id_union: Int,
        val organ_pid: Int,
        val organ_type: Int,
        val role: String,
        val role_access_modules: String,
        val role_account_ids: String,
        val role_account_names: String,
        val role_accounts: String,
        val role_desc: String,
        val role_id: Int,
        val role_staus: Int,
        val role_submit_account_id_union: Int,
        val role_submit_time: String,
        val role_type: Int
)
