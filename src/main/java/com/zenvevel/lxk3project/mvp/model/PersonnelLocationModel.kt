/*
 * Implements PersonnelLocationContract.Model as an activity-scoped Dagger object with no queries
 * of its own. It relies on the BaseModel repository manager and on the application and Gson
 * injected into its fields.
 */
package com.zenvevel.lxk3project.mvp.model

import android.app.Application
import com.zenvevel.lxk3project.mvp.contract.PersonnelLocationContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class PersonnelLocationModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonnelLocationContract.Model {

    // Set by Dagger only after the constructor completes.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()

    }

}
