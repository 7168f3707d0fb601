package com.zenvevel.person.entity

import java.io.Serializable

/**
 * A certificate of a special operator (QueryWorkerCredentials row): its name, number and expiry
 * date, kept under the person's account_id.
 */
data class CardE(
        val credentials_id: Int,
        val account_id: Int,
        val credentials_name: String?,
        val credentials_number: String?,
        val credentials_end: String?
) : Serializable
