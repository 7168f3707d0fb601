/*
 * Backs the add screen, which can create a rectification, a daily inspection or a technical
 * disclosure, and also loads its work-area list. Every method forwards its request to QualityApi
 * through the repository manager and returns that Observable untouched.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQualityDisclosureAdd
import com.zenvevel.quality.request.RRectificationAdd
import io.reactivex.Observable
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class RectificationAddModel @Inject
/**
 * The constructor takes only the repository manager; mGson and mApplication arrive later by field
 * injection.
 */
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), RectificationAddContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The three uploads differ only in their request type and endpoint.
    override fun uploadQualityRectify(r: RRectificationAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityRectify(r)
    }

    override fun uploadQualityDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityDailyInspection(r)
    }

    override fun uploadQualityDisclosure(r: RQualityDisclosureAdd): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).uploadQualityDisclosure(r)
    }

    // Required by OrganContract.Model, which RectificationAddContract.Model extends;
    // TechnicalModel and TechnologyModel make the same work-area query.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)
    }
}
