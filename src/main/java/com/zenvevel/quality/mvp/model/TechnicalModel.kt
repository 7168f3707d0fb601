/*
 * Feeds the technical-disclosure fragment: one call reads disclosures and the other reads work
 * areas. Both are forwarded to QualityApi through the repository manager.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryTechnologyClarification
import io.reactivex.Observable
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * FragmentScope matches TechnicalComponent, so there is one model per fragment component.
 */
@FragmentScope
class TechnicalModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), TechnicalContract.Model {
    // Field-injected once Dagger has built the model.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // Returns TechnologyClarificationE records in a NetListExt; the request object is passed
    // through unchanged.
    override fun queryQualityDisclosure(r: RQueryTechnologyClarification): Observable<NetResponse<NetListExt<TechnologyClarificationE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityDisclosure(r)
    }

    // The same work-area query as RectificationAddModel.queryOrgan.
    override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryOrgan(r)
    }
}
