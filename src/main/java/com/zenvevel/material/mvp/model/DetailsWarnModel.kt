/*
 * Network model for the dosage-warning screen: it obtains the MaterialApi Retrofit service from
 * the repository manager and returns that service's warning query unchanged, leaving threading,
 * unwrapping and error handling to the presenter that subscribes.
 */
package com.zenvevel.material.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.MaterialApi
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.request.RQueryMaterialWarning
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class DetailsWarnModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DetailsWarnContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryMaterialManagementDosageWarning(r: RQueryMaterialWarning): Observable<NetResponse<NetListExt<DesignComparisonE>>> {
        // The returned Observable is cold, so no request goes out until the presenter subscribes
        // to it.
        return mRepositoryManager.obtainRetrofitService(MaterialApi::class.java).queryMaterialManagementDosageWarning(r)
    }
}
