/*
 * Rectification model. Each query gets the SafeApi Retrofit service from the repository manager
 * and returns the call's Observable unchanged, so the request runs only once the presenter
 * subscribes.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.mvp.contract.RectificationContract
import com.zenvevel.safe.request.RRectification
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * One instance per activity component, shared with the presenter it is injected into.
 */
@ActivityScope
class RectificationModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), RectificationContract.Model {

    override fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>> {
        // The request is forwarded as built by the presenter; this model adds no parameters and no
        // mapping.
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeRectify(r)
    }
}
