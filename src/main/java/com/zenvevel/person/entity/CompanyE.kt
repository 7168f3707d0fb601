/*
 * Holds one service company name returned by queryAccountServiceCompany.
 */
package com.zenvevel.person.entity

data class CompanyE(
        val account_service_company: String
)
