/*
 * Model for the add screen with no data methods. Dagger builds it through its constructor and
 * fills two fields, and onDestroy only defers to BaseModel.
 */
package com.zenvevel.material.mvp.model

import android.app.Application

import com.zenvevel.material.mvp.contract.DesignComparisonAddContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class DesignComparisonAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DesignComparisonAddContract.Model {

    /**
     * Field injection runs after construction, so these lateinit fields cannot be read from the
     * constructor or init blocks.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
