/*
 * Loads the technology archive for a fragment: queryQualityDoc fetches documents for a given
 * request, and queryQualityCatalog fetches the catalog. Both go to QualityApi through the
 * repository manager.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.entity.TechnologyTableE
import com.zenvevel.quality.request.RQueryTechnologyDoc
import com.zenvevel.quality.request.RQueryTechnologyTable
import io.reactivex.Observable
import com.zenvevel.quality.mvp.contract.TechnologyArchiveContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * FragmentScope: one instance per fragment-scoped component.
 */
@FragmentScope
class TechnologyArchiveModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), TechnologyArchiveContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The caller builds the RQueryTechnologyDoc, and it reaches the service unchanged.
    override fun queryQualityDoc(r: RQueryTechnologyDoc): Observable<NetResponse<NetListExt<TechnologyDocE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityDoc(r)
    }

    // Takes no argument: each call builds a new RQueryTechnologyTable with its default values, so
    // callers cannot narrow the catalog through this method.
    override fun queryQualityCatalog(): Observable<NetResponse<NetListExt<TechnologyTableE>>> {
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityCatalog(RQueryTechnologyTable())
    }
}
