/*
 * MVP contract for the day-calendar screen. The model exposes the weather query as an Observable,
 * and the view takes weather rows and per-day month-summary entries.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.ProgressRateRateDailyProgressMonthSummary
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.request.RQueryWeather
import io.reactivex.Observable

interface LogDayCalendarContract {
    interface View : BaseView {
        /**
         * Receives WeatherE rows, the same type ProgressContract's view gets from its own weather
         * query.
         */
        fun updateWeather(list: MutableList<WeatherE>)
        fun setCalendarData(result: MutableList<ProgressRateRateDailyProgressMonthSummary>)
    }

    interface Model : IModel {
        fun queryTunnelDailyWeather(r: RQueryWeather): Observable<NetResponse<NetListExt<WeatherE>>>
    }
}
