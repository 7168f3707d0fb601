package com.zenvevel.common.base

/**
 * Envelope of every server answer: code 0 is success, otherwise msg tells why.
 */
data class NetResponse<T>(val code: Int, val msg: String?, val result: T?)
