/*
 * Presenter for the technology archive detail screen. It declares no requests, only lateinit
 * fields for the error handler, application and app manager. Dagger fills these in after the
 * constructor, so they must not be read before injection completes.
 */
package com.zenvevel.quality.mvp.presenter

import android.app.Application
import com.zenvevel.quality.mvp.contract.TechnologyArchiveDetailContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import javax.inject.Inject

@ActivityScope
class TechnologyArchiveDetailPresenter @Inject constructor(model: TechnologyArchiveDetailContract.Model, rootView: TechnologyArchiveDetailContract.View
) : BasePresenter<TechnologyArchiveDetailContract.Model, TechnologyArchiveDetailContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager
}
