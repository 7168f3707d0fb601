/*
 * Reads one process inspection and sends its approval. Both methods forward the request to
 * QualityApi through the repository manager and hand back the Observable.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.QualityApi
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RProcessDetail
import io.reactivex.Observable
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class ProcessDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProcessDetailContract.Model {
    // Field-injected after the constructor has run.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryQualityProcessInspectionInfo(r: RProcessDetail): Observable<NetResponse<NetListExt<ProcessE>>> {
        // The answer is a NetListExt of ProcessE; any unwrapping is left to the caller.
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).queryQualityProcessInspectionInfo(r)
    }

    override fun approvalQualityProcessInspection(r: RApprovalProcess): Observable<NetResponse<Any>> {
        // The response body is typed Any, because only the server's acceptance is reported back.
        return mRepositoryManager.obtainRetrofitService(QualityApi::class.java).approvalQualityProcessInspection(r)
    }
}
