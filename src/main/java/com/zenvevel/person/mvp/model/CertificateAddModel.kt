/*
 * Sends certificate create and update requests to the server through PersonApi. Each method
 * returns the Retrofit Observable unchanged, so no request goes out until the presenter
 * subscribes.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.CertificateAddContract
import com.zenvevel.person.request.RAddEditCard

/**
 * Data access for the certificate add/edit screen.
 */
@ActivityScope
class CertificateAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CertificateAddContract.Model {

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
     * The presenter calls this when the request's credentials_id is 0.
     */
    override fun uploadWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>> {
        // The PersonApi service comes from the repository manager on each call.
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadWorkerCredentials(r)
    }

    /**
     * The presenter calls this for any credentials_id other than 0; the request body type matches
     * upload.
     */
    override fun updateWorkerCredentials(r: RAddEditCard): Observable<NetResponse<Any>> {
        // Same service lookup as upload; only the endpoint differs.
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateWorkerCredentials(r)
    }
}
