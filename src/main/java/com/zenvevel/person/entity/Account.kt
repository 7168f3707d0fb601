/*
 * Immutable row for one account, nested in PersonRoleE.account_list.
 */
package com.zenvevel.person.entity

data class Account(
        val account: String,
        val account_id: Int,
        val account_job: String,
        val account_name: String,
        val account_status: Int
)
