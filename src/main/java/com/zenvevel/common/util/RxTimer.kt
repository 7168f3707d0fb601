package com.zenvevel.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs a callback once on the main thread after a delay, unless cancelled first.
 */
class RxTimer {

    private var disposable: Disposable? = null

    fun timer(milliseconds: Long, next: IRxNext) {
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { next.doNext(it) }
    }

    fun cancel() {
        disposable?.dispose()
    }

    interface IRxNext {
        fun doNext(number: Long)
    }
}
