package com.zenvevel.common.util

/**
 * Plain-call forms of the extensions in SpreadFunctions.kt.
 */
fun defaultValue(s: String?): String = s.defaultValue()

fun defaultValue(s: String?, default: String): String = s.defaultValue(default)

fun addPrefixAndSuffix(s: String?, prefix: String, suffix: String): String = s.addPrefixAndSuffix(prefix, suffix)

fun addPrefixAndSuffix(s: String?, prefix: String, suffix: String, default: String): String = s.addPrefixAndSuffix(prefix, suffix, default)

fun md5(s: String): String = s.md5()
fun addSuffix(s: String?, suffix: String): String = s.addSuffix(suffix)
