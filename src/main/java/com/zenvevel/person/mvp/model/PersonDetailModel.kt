/*
 * Serves the person detail screen through PersonApi: the person reloaded by id, its certificates,
 * and the deletion of one certificate. Each method passes its request straight to the Retrofit
 * service and returns the Observable, leaving threading, unwrapping and error handling to the
 * presenter's subscription.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.RCard
import com.zenvevel.person.request.RDelCard
import com.zenvevel.person.request.RPerson

/**
 * Data access for the person detail screen: the person again, and its certificates.
 */
@ActivityScope
class PersonDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonDetailContract.Model {

    /**
     * Field-injected by Dagger once the constructor has run.
     */
    @Inject
    lateinit var mApplication: Application
    /**
     * Field-injected by Dagger like mApplication.
     */
    @Inject
    lateinit var mGson: Gson

    /**
     * Same request type as the home screen's person query; the presenter fills only account_id and
     * keeps the first row.
     */
    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> {
        // Nothing is sent until the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryAccount(r)
    }

    /**
     * The response's list arrives wrapped in NetListExt, which the presenter unwraps.
     */
    override fun queryWorkerCredentials(r: RCard): Observable<NetResponse<NetListExt<CardE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryWorkerCredentials(r)
    }

    /**
     * The response body is typed Any and never read; only success or failure matters upstream.
     */
    override fun delWorkerCredentials(r: RDelCard): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).delWorkerCredentials(r)
    }
}
