package com.zenvevel.person.request

/**
 * Adds (credentials_id 0) or edits a certificate of the person account_id.
 */
data class RAddEditCard(
        var credentials_id: Int = 0,
        var account_id: Int = 0,
        var credentials_name: String = "",
        var credentials_number: String = "",
        var credentials_end: String = ""
)
