/*
 * Capture list model. Each query gets the SafeApi Retrofit service from the repository manager and
 * returns that call's Observable unchanged, so the request only runs once the presenter
 * subscribes.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.request.RCapture
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * One instance per activity component, shared with the presenter it is injected into.
 */
@ActivityScope
class CaptureModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CaptureContract.Model {

    override fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>> {
        // The request object is forwarded as is; any filtering, such as by organisation, is
        // carried inside RCapture.
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeSmartCapture(r)
    }
}
