/*
 * Main log model. It forwards the organ query to CommonApi, not LogApi, through the repository
 * manager's Retrofit service, and returns the Observable as is.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.log.mvp.contract.LogMainContract
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@ActivityScope
class LogMainModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LogMainContract.Model {

    /**
     * Errors flow to the subscriber unchanged; nothing here retries or maps the response.
     */
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<Node>>> =
        mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryOrgan(r)
}
