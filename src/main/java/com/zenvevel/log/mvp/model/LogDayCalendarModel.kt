/*
 * Day-calendar model. Its call asks the repository manager for the LogApi Retrofit service and
 * forwards the request body to the matching endpoint, with no caching or mapping of the response.
 */
package com.zenvevel.log.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.LogApi
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.mvp.contract.LogDayCalendarContract
import com.zenvevel.log.request.RQueryWeather
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each call returns the Retrofit Observable; nothing is sent until it is subscribed.
 */
@ActivityScope
class LogDayCalendarModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LogDayCalendarContract.Model {

    /**
     * Errors are not handled here; they reach the subscriber through the Observable.
     */
    override fun queryTunnelDailyWeather(r: RQueryWeather): Observable<NetResponse<NetListExt<WeatherE>>> =
        mRepositoryManager.obtainRetrofitService(LogApi::class.java).queryTunnelDailyWeather(r)
}
