/*
 * Activity-scoped model that answers login by asking the repository manager for the CommonApi
 * Retrofit service and returning that service's login Observable for the given RLogin unchanged.
 */
package com.zenvevel.common.view.mvp.model

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.request.RLogin
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class LoginModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LoginContract.Model {

    override fun login(r: RLogin): Observable<NetResponse<NetListExt<LoginE>>> {
        // The request is passed through as it comes, so the password in it is already the md5 the
        // presenter made.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).login(r)
    }
}
