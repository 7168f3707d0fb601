package com.zenvevel.common.util

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {

    /**
     * Sends the request off the main thread and hands its result to the main thread: a failed
     * answer (code other than 0) becomes an error with the server's message, an empty result of a
     * call that returns nothing becomes Unit. The loading layer shows while the request runs, a
     * list view is told when it fails, and the request ends with the view.
     */
    fun <T> load(view: BaseView, presenter: IPresenter, showLoading: Boolean = true): ObservableTransformer<NetResponse<T>, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe { if (showLoading) view.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (it.code != 0) throw RuntimeException(it.msg ?: "请求出错")
                    @Suppress("UNCHECKED_CAST")
                    (it.result ?: Unit) as T
                }
                .doOnError { (view as? BaseListView)?.loadListError() }
                .doFinally { if (showLoading) view.onFinally() }
                .compose(RxLifecycleUtils.bindToLifecycle(view))
        }
    }

    fun <T> io_main(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
