/*
 * Progress fragment model. Its seven pass-through calls each get the LogApi Retrofit service from
 * the repository manager and forward the request body to the same-named endpoint.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.SubProjectBuildE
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
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@FragmentScope
class ProgressModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProgressContract.Model {

    override fun queryProgress(r: RQueryDailyProgress): Observable<NetResponse<NetListExt<DailyProgressE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryProgress(r)

    /**
     * Same endpoint as LogDayCalendarModel uses, so both screens get WeatherE in one shape.
     */
    override fun queryTunnelDailyWeather(r: RQueryWeather): Observable<NetResponse<NetListExt<WeatherE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelDailyWeather(r)

    /**
     * Creates a weather record and returns its new id as WeatherIdE.
     */
    override fun uploadTunnelDailyWeather(r: RUploadWeather): Observable<NetResponse<NetListExt<WeatherIdE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).uploadTunnelDailyWeather(r)

    /**
     * Takes the same RUploadWeather body as the upload call, but returns untyped data.
     */
    override fun updateTunnelDailyWeather(r: RUploadWeather): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateTunnelDailyWeather(r)

    /**
     * Sends an RUpdateSituation, the same body ReportSceneContract.Model sends to this endpoint.
     */
    override fun updateTunnelDailySituation(r: RUpdateSituation): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).updateTunnelDailySituation(r)

    /**
     * Deletes a daily build report; the NetListExt<Any> result carries no typed payload.
     */
    override fun delTunnelDailyBuild(r: RDeleteDailyProgress): Observable<NetResponse<NetListExt<Any>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).delTunnelDailyBuild(r)

    /**
     * Shared with PlanModel. The progress view takes both sub_unit_list and daily_situation from
     * the result.
     */
    override fun queryTunnelSubUnitBuild(r: RQuerySubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelSubUnitBuild(r)
}
