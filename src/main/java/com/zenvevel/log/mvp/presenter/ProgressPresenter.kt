/*
 * Drives an area's daily progress page. It covers the paged progress reports, the day's weather
 * record and its add and update, clearing the day's site situation, deleting a report, and the
 * sub-projects of the day with whether the situation is reported. Each call subscribes to the
 * model's Observable through RxUtils.load with the injected RxErrorHandler, and ends in one view
 * callback. The progress and weather queries pass false to RxUtils.load and also tell the view on
 * failure, while the writes call back only on success. No state is kept between calls.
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
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.TunnelSubProjectE
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.entity.WeatherIdE
import com.zenvevel.log.mvp.contract.ProgressContract
import com.zenvevel.log.request.RDeleteDailyProgress
import com.zenvevel.log.request.RQueryDailyProgress
import com.zenvevel.log.request.RQuerySubProject
import com.zenvevel.log.request.RQueryWeather
import com.zenvevel.log.request.RUpdateSituation
import com.zenvevel.log.request.RUploadWeather

@FragmentScope
class ProgressPresenter @Inject constructor(model: ProgressContract.Model, rootView: ProgressContract.View) :
    BasePresenter<ProgressContract.Model, ProgressContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** One page (0-based) of the area's progress reports of the day. */
    fun queryProgress(areaId: Int, date: String, page: Int) {
        // The whole NetListExt page goes to the view, so NetListExtFunc is not applied here.
        mModel.queryProgress(RQueryDailyProgress(areaId, date, page))
            .compose(RxUtils.load(mRootView, this, false))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<DailyProgressE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<DailyProgressE>) {
                    mRootView.updateProgressData(t)
                }

                // super.onError keeps the RxErrorHandler report, and the view is then told the
                // page failed.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.updateProgressFail()
                }
            })
    }

    fun queryTunnelDailyWeather(areaId: Int, date: String) {
        // This uses the same request type as the calendar's month query, but here with a single
        // day.
        mModel.queryTunnelDailyWeather(RQueryWeather(areaId, date))
            .compose(RxUtils.load(mRootView, this, false))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<WeatherE>>(mErrorHandler) {
                override fun onNext(t: MutableList<WeatherE>) {
                    mRootView.updateWeather(t)
                }

                // A failure gets its own callback, so the view can tell a failed load apart from a
                // day with no records.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.queryWeatherFail()
                }
            })
    }

    fun uploadTunnelDailyWeather(r: RUploadWeather) {
        // The add answers with a list of ids, and the view is given its first item.
        mModel.uploadTunnelDailyWeather(r)
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<WeatherIdE>>(mErrorHandler) {
                override fun onNext(t: MutableList<WeatherIdE>) {
                    mRootView.uploadWeatherSuccess(t[0])
                }
            })
    }

    fun updateTunnelDailyWeather(r: RUploadWeather) {
        // The update's response body is unused; only success reaches the view.
        mModel.updateTunnelDailyWeather(r)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    mRootView.updateWeatherSuccess()
                }
            })
    }

    /** Clears the day's site situation (scene, safety, problems, photos). */
    fun updateTunnelDailySituation(weatherId: Int) {
        // Only the weather record's id is set here, and the other fields keep what
        // RUpdateSituation's constructor gives them.
        mModel.updateTunnelDailySituation(RUpdateSituation(weatherId))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    mRootView.updateDailySituation()
                }
            })
    }

    fun deleteProgress(dailyBuildId: Int) {
        // The report is deleted by its id, and the view is told only on success.
        mModel.delTunnelDailyBuild(RDeleteDailyProgress(dailyBuildId))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    mRootView.deleteProgressSuccess()
                }
            })
    }

    /** The area's sub-projects of the day, and whether the day's site situation is reported. */
    fun queryTunnelSubUnitBuild(areaId: Int, date: String) {
        mModel.queryTunnelSubUnitBuild(RQuerySubProject(areaId, date))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelSubProjectE>>(mErrorHandler) {
                override fun onNext(t: MutableList<TunnelSubProjectE>) {
                    // An empty list falls back to a default TunnelSubProjectE, so on success the
                    // view is still called with default sub-projects and situation.
                    val e = t.firstOrNull() ?: TunnelSubProjectE()
                    mRootView.updateTunnelSubProject(e.sub_unit_list, e.daily_situation)
                }
            })
    }
}
