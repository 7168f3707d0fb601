/*
 * Holds the two password strings, account_password and password, for a password change.
 */
package com.zenvevel.common.view.request

data class RModifyPassword(

    val account_password: String,

    val password: String

)
