/*
 * Sends a rectification reply, or the rejection of one, through the QualityApi Retrofit service.
 * Each method only forwards the request and returns the call's Observable to the presenter.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.request.RRectificationReject
import com.zenvevel.quality.request.RRectificationReply
import io.reactivex.Observable
import com.zenvevel.quality.mvp.contract.CloseStateContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class CloseStateModel @Inject
/**
 * The IRepositoryManager goes to BaseModel, which exposes it as mRepositoryManager for both calls.
 */
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CloseStateContract.Model {
    // Injected after construction, so it cannot be used inside the constructor.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun uploadQualityRectifyReply(r: RRectificationReply): Observable<NetResponse<Any>> {
        // With Retrofit's RxJava adapter, nothing is sent until this Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityRectifyReply(r)
    }

    override fun denyQualityRectifyReply(r: RRectificationReject): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).denyQualityRectifyReply(r)
    }
}
