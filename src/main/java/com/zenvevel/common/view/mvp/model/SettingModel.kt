/*
 * Activity-scoped model whose three calls each fetch the CommonApi Retrofit service from the
 * repository manager and return its Observable unchanged. The presenter chains them: uploadFiles
 * first, then updatePic with the URL the upload gave; logout stands alone.
 */
package com.zenvevel.common.view.mvp.model

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.request.RPic
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MultipartBody

@ActivityScope
class SettingModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SettingContract.Model {

    override fun logout(): Observable<NetResponse<Any>> {
        // CommonApi's logout takes an argument, and a new plain Any() with no fields is what it
        // gets here.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).logout(Any())
    }

    // The parts are sent as built by the caller; this model neither adds to them nor checks them.
    override fun uploadFiles(parts: List<MultipartBody.Part>): Observable<NetResponse<NetListExt<FileE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).uploadFiles(parts)
    }

    override fun updatePic(r: RPic): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updatePic(r)
    }
}
