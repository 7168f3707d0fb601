/*
 * Loads an area's weather records for a month for the calendar view. The model's Observable is
 * composed with RxUtils.load for the view and this presenter, and NetListExtFunc then unwraps it
 * to a plain list for the view. Errors go to the injected RxErrorHandler, and no view callback
 * runs on failure.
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
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.zenvevel.log.request.RQueryWeather

@ActivityScope
class LogDayCalendarPresenter @Inject constructor(model: LogDayCalendarContract.Model, rootView: LogDayCalendarContract.View) :
    BasePresenter<LogDayCalendarContract.Model, LogDayCalendarContract.View>(model, rootView) {
    /**
     * Set by field injection after construction, and used by the subscriber below to report failed
     * requests.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** The weathers of the area in the month ("yyyy-MM"). */
    fun queryTunnelDailyWeather(areaId: Int, month: String) {
        // Nothing is sent until subscribe runs at the end of this chain.
        mModel.queryTunnelDailyWeather(RQueryWeather(areaId, month))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<WeatherE>>(mErrorHandler) {
                override fun onNext(t: MutableList<WeatherE>) {
                    // The view receives the unwrapped list exactly as NetListExtFunc yields it.
                    mRootView.updateWeather(t)
                }
            })
    }
}
