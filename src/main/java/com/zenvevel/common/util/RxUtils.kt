package com.zenvevel.common.util

import android.app.Application
import android.net.Uri
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetResponse
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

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

    /**
     * The stored names of the files, one per file in the same order: a file already on the server
     * (one of the comma-joined names in url, or a URL ending with one) keeps its name; the others
     * (local paths or content URIs) are uploaded in one UploadFile call and get the URL the server
     * gives them.
     */
    fun getFileName(context: Application, files: List<String>, url: String): Observable<List<String>> {
        val names = url.split(",").filter { it.isNotBlank() }
        val stored = { file: String -> names.find { file == it || file.endsWith("/$it") } }
        val uploads = files.filter { stored(it) == null }
        val uploaded = if (uploads.isEmpty()) Observable.just(emptyList()) else Observable.fromCallable {
            uploads.map {
                val uri = it.startsWith("content:")
                val bytes = if (uri) context.contentResolver.openInputStream(Uri.parse(it))!!.use { s -> s.readBytes() } else File(it).readBytes()
                MultipartBody.Part.createFormData("file", if (uri) "picture.jpg" else File(it).name, RequestBody.create(MediaType.parse("image/*"), bytes))
            }
        }
            .flatMap { CommonRequestUtils.getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java).uploadFiles(it) }
            .map {
                if (it.code != 0) throw RuntimeException(it.msg ?: "请求出错")
                it.result?.result.orEmpty().map { file -> file.url }
            }
        return uploaded.map { urls ->
            var next = 0
            files.map { stored(it) ?: urls[next++] }
        }
    }
}
