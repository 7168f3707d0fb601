/*
 * Daily inspection model. Each query gets the SafeApi Retrofit service from the repository manager
 * and returns the call's Observable unchanged, so nothing is sent until the presenter subscribes.
 */
package com.zenvevel.safe.mvp.model

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.SafeApi
import com.zenvevel.safe.entity.DailyInspectionE
import com.zenvevel.safe.mvp.contract.DailyInspectionContract
import com.zenvevel.safe.request.RInspection
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

/**
 * One instance per activity component, shared with the presenter it is injected into.
 */
@ActivityScope
class DailyInspectionModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DailyInspectionContract.Model {

    override fun querySafeDailyInspection(r: RInspection): Observable<NetResponse<NetListExt<DailyInspectionE>>> {
        // The request object goes to SafeApi as is; this model adds no parameters and no mapping.
        return mRepositoryManager.obtainRetrofitService(SafeApi::class.java)
                .querySafeDailyInspection(r)
    }
}
