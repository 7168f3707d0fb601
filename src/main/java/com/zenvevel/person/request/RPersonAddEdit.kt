/*
 * Carries the person fields for an add or edit request. Strings default to empty and both statuses
 * to 1, so unset fields still hold a value.
 */
package com.zenvevel.person.request

data class RPersonAddEdit(
        var account: String? = "",
        var account_job: String? = "",//职务
        var account_name: String? = "",
        var account_password: String? = "",
        var account_pic:String?="",
        var account_special: Int = 0,
        var account_status: Int = 1,
        var organ_id_union: Int = 0,
        var account_id: Int = 0,
        var service_company_id_union: Int = 0,
        var account_attend_method: Int = 0,
        var account_id_pic:String="",
        var account_service_company:String="",
        var account_roles:String="",
        var staff_status:Int = 1
)
