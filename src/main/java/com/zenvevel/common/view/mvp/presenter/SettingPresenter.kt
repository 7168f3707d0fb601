/*
 * Changes the user's avatar in two server steps and logs the user out. updatePic reads the
 * picture, uploads it through SettingModel.uploadFiles, takes the one FileE the reply holds, then
 * sends that file's URL as the new avatar; only when both calls succeed does the view get the URL.
 * Errors of any step, reading the file included, go to the injected RxErrorHandler and stop the
 * chain.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application
import android.net.Uri
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.request.RPic
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@ActivityScope
class SettingPresenter @Inject
constructor(model: SettingContract.Model, rootView: SettingContract.View) : BasePresenter<SettingContract.Model, SettingContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application

    /** Uploads the picture at path (a file or a content URI), then makes it the user's avatar. */
    fun updatePic(path: String) {
        // fromCallable defers the file read until subscription, so a missing file or an unreadable
        // URI becomes an error of this chain rather than a thrown exception here.
        Observable.fromCallable {
            // A content URI is read through the ContentResolver; the !! turns a null stream into
            // an error of the chain. Any other path is read as a plain file.
            val bytes = if (path.startsWith("content:")) mApplication.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() } else File(path).readBytes()
            // A content URI gives no file name, so "avatar.jpg" is used; e.g. "/sdcard/a/me.png"
            // is sent as "me.png".
            val name = if (path.startsWith("content:")) "avatar.jpg" else File(path).name
            listOf(MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("image/*"), bytes)))
        }
                .flatMap { mModel.uploadFiles(it) }
                .compose(RxUtils.load<NetListExt<FileE>>(mRootView, this))
                .map(NetAnyFunc<FileE>())
                .flatMap { file -> mModel.updatePic(RPic(file.url)).compose(RxUtils.load<Any>(mRootView, this)).map { file.url } }
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.updatePicSuccessful(t)
                    }
                })
    }

    // The view is told of logout only after the server answers without error.
    fun loginOut() {
        mModel.logout()
                .compose(RxUtils.load<Any>(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.loginOutSuccessful()
                    }
                })
    }
}
