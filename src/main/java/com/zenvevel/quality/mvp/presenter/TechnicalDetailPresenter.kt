/*
 * Presenter for the technical detail screen with no behaviour of its own beyond BasePresenter. It
 * holds only an error handler, an application and an app manager, which Dagger injects into its
 * lateinit fields after construction, so reading them earlier throws.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.quality.mvp.contract.TechnicalDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class TechnicalDetailPresenter @Inject constructor(model: TechnicalDetailContract.Model, rootView: TechnicalDetailContract.View
) : BasePresenter<TechnicalDetailContract.Model, TechnicalDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
