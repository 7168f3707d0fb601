package com.zenvevel.common.base

import io.reactivex.functions.Function

/**
 * Takes the first record out of a list answer; no record is an error.
 */
class NetAnyFunc<T> : Function<NetListExt<T>, T> {
    override fun apply(t: NetListExt<T>): T {
        return t.result?.firstOrNull() ?: throw NoSuchElementException("no record")
    }
}
