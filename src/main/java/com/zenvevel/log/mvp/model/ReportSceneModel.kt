/*
 * Sends the day's site situation through the LogApi Retrofit service taken from the repository
 * manager. It is the only call here, and it keeps no state.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.mvp.contract.ReportSceneContract
import com.zenvevel.log.request.RUpdateSituation
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@ActivityScope
class ReportSceneModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ReportSceneContract.Model {

    /**
     * ReportScenePresenter calls this only after the photos have become names, so the body already
     * holds the comma-joined file names.
     */
    override fun updateTunnelDailySituation(r: RUpdateSituation): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateTunnelDailySituation(r)
}
