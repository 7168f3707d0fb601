/*
 * Provides an IModel with no data calls for the empty home contract, shared per ActivityScope
 * component, with Gson and Application field-injected by Dagger.
 */
package com.zenvevel.measure.mvp.model

import android.app.Application
import com.zenvevel.measure.mvp.contract.HomeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager), HomeContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
