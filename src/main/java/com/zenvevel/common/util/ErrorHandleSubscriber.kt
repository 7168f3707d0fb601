package com.zenvevel.common.util

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer that hands results, errors (with their message) and the end to the three callbacks.
 */
abstract class ErrorHandleSubscriber<T>(private val handler: RxErrorHandler) : Observer<T> {

    abstract fun onCompleteInteract()

    abstract fun onErrorInteract(msg: String?)

    abstract fun onNextHandle(t: T)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) = onNextHandle(t)

    override fun onError(e: Throwable) = onErrorInteract(e.message)

    override fun onComplete() = onCompleteInteract()
}
