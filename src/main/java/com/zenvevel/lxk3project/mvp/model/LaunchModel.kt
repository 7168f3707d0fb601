/*
 * Implements LaunchContract.Model as an activity-scoped Dagger object with no queries of its own.
 * It inherits the repository manager from BaseModel and receives the application and Gson through
 * field injection.
 */
package com.zenvevel.lxk3project.mvp.model

import android.app.Application
import com.zenvevel.lxk3project.mvp.contract.LaunchContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class LaunchModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LaunchContract.Model {

    // Set by Dagger after the constructor runs.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()

    }

}
