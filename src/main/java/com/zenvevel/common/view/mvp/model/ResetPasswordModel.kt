/*
 * Sends the password-change request over the network for the reset-password screen. updatePassword
 * is its only real work: it passes the request straight to the CommonApi Retrofit service and
 * returns that Observable to the presenter, which subscribes to it.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.zenvevel.common.view.request.RModifyPassword
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class ResetPasswordModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ResetPasswordContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun updatePassword(r: RModifyPassword): Observable<NetResponse<Any>> {
        // Returns the service's Observable as is, so no request is made until the presenter
        // subscribes.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updatePassword(r)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
