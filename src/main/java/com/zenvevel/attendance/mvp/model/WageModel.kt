/*
 * Wage model with no queries. It only receives an injected Application and Gson and keeps one
 * instance per fragment scope.
 */
package com.zenvevel.attendance.mvp.model

import android.app.Application

import com.zenvevel.attendance.mvp.contract.WageContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@FragmentScope
class WageModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WageContract.Model {
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Adds nothing beyond BaseModel.onDestroy.
    override fun onDestroy() {
        super.onDestroy()
    }
}
