package com.zenvevel.person.request

/**
 * All service companies of the project: page -1 asks for all.
 */
data class RServiceCompany(
        val page: Int = -1,
        val page_size: Int = 20
)
