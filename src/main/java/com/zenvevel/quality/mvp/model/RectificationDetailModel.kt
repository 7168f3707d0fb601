/*
 * Fetches a rectification and, separately, its replies, each by forwarding the request to
 * QualityApi and returning the Observable. The two calls share no state, so they can run in either
 * order.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationDetailList
import io.reactivex.Observable
import com.zenvevel.quality.mvp.contract.RectificationDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class RectificationDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), RectificationDetailContract.Model {
    // Set by field injection after construction.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The view's updateDetail takes one RectificationE, so the caller has to pick it out of this
    // list.
    override fun queryQualityRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityRectify(r)
    }

    // The replies come as a list of RectificationDetailE, one entry per reply.
    override fun queryQualityRectifyReply(r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityRectifyReply(r)
    }
}
