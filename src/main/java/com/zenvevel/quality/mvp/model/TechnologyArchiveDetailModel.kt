/*
 * Model of the technology-archive detail screen: it makes no requests and holds only the Gson and
 * Application fields that Dagger injects.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.quality.mvp.contract.TechnologyArchiveDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * Activity-scoped, so there is one instance per component.
 */
@ActivityScope
class TechnologyArchiveDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), TechnologyArchiveDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application
}
