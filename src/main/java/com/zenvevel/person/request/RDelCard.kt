package com.zenvevel.person.request

/**
 * Deletes the certificate with this id.
 */
data class RDelCard(
        val credentials_id: Int
)
