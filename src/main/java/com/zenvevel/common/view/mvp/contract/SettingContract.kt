/*
 * Declares the settings roles: a model whose logout, file upload and avatar calls each return an
 * Observable of a NetResponse, and a view with callbacks for a changed avatar and for a finished
 * logout.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.request.RPic
import com.jess.arms.mvp.IModel
import io.reactivex.Observable
import okhttp3.MultipartBody

interface SettingContract {
    interface Model : IModel {
        fun logout(): Observable<NetResponse<Any>>
        fun uploadFiles(parts: List<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>>
        fun updatePic(r: RPic): Observable<NetResponse<Any>>
    }

    interface View : BaseView {
        fun updatePicSuccessful(picUrl: String?)
        fun loginOutSuccessful()
    }
}
