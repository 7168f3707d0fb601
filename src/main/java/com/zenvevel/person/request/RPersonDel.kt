package com.zenvevel.person.request

/**
 * Deletes the person with this account id.
 */
data class RPersonDel(
        val account_id: Int
)
