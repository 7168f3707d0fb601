/*
 * Saves the day's site situation in two steps. RxUtils.getFileName first turns the chosen photos
 * into file names, and the situation is then sent with those names joined by commas in place of
 * its daily_weather_files. The steps are chained with flatMap, so the save starts only once the
 * names are ready. A failure in either step reaches RxErrorHandler and skips the view's success
 * callback.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.mvp.contract.ReportSceneContract
import com.zenvevel.log.request.RUpdateSituation

@ActivityScope
class ReportScenePresenter @Inject constructor(model: ReportSceneContract.Model, rootView: ReportSceneContract.View) :
    BasePresenter<ReportSceneContract.Model, ReportSceneContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** Saves the day's site situation on its weather record, with its photos' names (new photos are uploaded first). */
    fun updateTunnelDailySituation(r: RUpdateSituation, photos: List<String>) {
        // This gets the application, the photo list and the names already on the record, and emits
        // the list of names to send.
        RxUtils.getFileName(mApplication, photos, r.daily_weather_files)
            .flatMap { mModel.updateTunnelDailySituation(r.copy(daily_weather_files = it.joinToString(","))) }
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    // The view is told only after the whole chain, photos and save together, has
                    // succeeded.
                    mRootView.uploadSuccess()
                }
            })
    }
}
