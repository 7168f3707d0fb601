package com.zenvevel.person.request

/**
 * The certificates of one person; page -1 asks for all.
 */
data class RCard(
        val account_id: Int,
        val page: Int = -1,
        val page_size: Int = 20
)
