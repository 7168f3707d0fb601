package com.zenvevel.person.entity

/**
 * A service company of the project (QueryProjectInfoServiceCompany row).
 */
data class ServiceCompanyE(
        val service_company: String,
        val service_company_id: Int
)
