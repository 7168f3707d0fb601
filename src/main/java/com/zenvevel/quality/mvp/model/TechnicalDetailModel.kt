/*
 * Model of the technical-detail screen: it implements the empty contract and receives the injected
 * Gson and Application, but it sends no requests.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.quality.mvp.contract.TechnicalDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class TechnicalDetailModel @Inject
/**
 * Dagger builds it through this constructor.
 */
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), TechnicalDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
}
