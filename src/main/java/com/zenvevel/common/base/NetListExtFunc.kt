package com.zenvevel.common.base

import io.reactivex.functions.Function

/**
 * Takes the records out of a list answer; no records give an empty list.
 */
class NetListExtFunc<T> : Function<NetListExt<T>, MutableList<T>> {
    override fun apply(t: NetListExt<T>): MutableList<T> {
        return t.result ?: mutableListOf()
    }
}
