package com.zenvevel.common.util

/**
 * Plain-call forms of the extensions in SpreadFunctions.kt.
 */
fun defaultValue(s: String?): String = s.defaultValue()

fun defaultValue(s: String?, default: String): String = s.defaultValue(default)
