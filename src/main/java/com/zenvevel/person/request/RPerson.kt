package com.zenvevel.person.request

/**
 * Persons of a unit (organ_node), one person (account_id) or those matching a keyword
 * (account_search). Unset filters are left out of the request; page -1 asks for all.
 */
data class RPerson(
        val organ_node: Int? = null,
        val account_id: Int? = null,
        val account_search: String = "",
        val page: Int = -1,
        val page_size: Int = 20
)
