/*
 * Loads the dosage warnings for DetailsWarnActivity. It sends a default RQueryMaterialWarning
 * through the model, passes the stream through RxUtils.load with the view and this presenter,
 * unwraps the rows with NetListExtFunc and hands them to updateWarnList. Failures go to the
 * injected RxErrorHandler instead of the view.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.DetailsWarnContract
import com.zenvevel.material.request.RQueryMaterialWarning
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class DetailsWarnPresenter @Inject constructor(model: DetailsWarnContract.Model, rootView: DetailsWarnContract.View)
    : BasePresenter<DetailsWarnContract.Model, DetailsWarnContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    // Every warning at once: the list has no next page.
    fun queryMaterialManagementDosageWarning() {
        // RQueryMaterialWarning() carries page -1 and page_size 20.
        mModel.queryMaterialManagementDosageWarning(RQueryMaterialWarning())
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<DesignComparisonE>>(mErrorHandler) {
                    // Runs only for a successful response; on failure ErrorHandleSubscriber passes
                    // the error to mErrorHandler and this is skipped.
                    override fun onNext(t: List<DesignComparisonE>) {
                        mRootView.updateWarnList(t)
                    }
                })
    }
}
