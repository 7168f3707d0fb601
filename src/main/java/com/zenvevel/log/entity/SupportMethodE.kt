package com.zenvevel.log.entity

/**
 * A support method.
 */
data class SupportMethodE(val tunnel_support: String = "")
