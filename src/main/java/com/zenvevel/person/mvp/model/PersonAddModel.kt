/*
 * Implements PersonAddContract.Model by passing each request straight to the PersonApi Retrofit
 * service that the repository manager provides. Each method returns that network Observable as is,
 * with no caching, mapping or threading of its own. Dagger creates one instance per activity scope
 * and sets the Application and Gson fields after construction, but none of the methods here read
 * them.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.CompanyE
import com.zenvevel.person.entity.PersonRoleE
import com.zenvevel.person.entity.ServiceCompanyE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.RPersonAddEdit
import com.zenvevel.person.request.RPersonRole
import com.zenvevel.person.request.RServiceCompany
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonAddContract.Model {

    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    /**
     * Only hands off to BaseModel, so removing this override changes nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun updateAccount(r: RPersonAddEdit): Observable<NetResponse<Any>> {
        // The service is fetched from the repository manager on every call instead of being kept
        // in a field.
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateAccount(r)
    }

    override fun uploadAccount(r: RPersonAddEdit): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadAccount(r)
    }

    override fun queryProjectInfoServiceCompany(r: RServiceCompany): Observable<NetResponse<NetListExt<ServiceCompanyE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryProjectInfoServiceCompany(r)
    }

    override fun queryRole(r: RPersonRole): Observable<NetResponse<NetListExt<PersonRoleE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryRole(r)
    }

    override fun queryAccountServiceCompany(): Observable<NetResponse<NetListExt<CompanyE>>> {
        // This endpoint takes a request body but no filter, so a bare Any instance is sent as that
        // body.
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccountServiceCompany(Any())
    }

}
