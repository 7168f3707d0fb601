/*
 * MVP contract for the daily progress fragment. It covers queries for progress reports, weather
 * and sub-project status, weather upload and update, the situation update and report deletion,
 * each with a matching view callback or failure hook.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.SubProjectBuildE
import com.zenvevel.log.entity.TunnelSubProjectE
import com.zenvevel.log.entity.WeatherE
import com.zenvevel.log.entity.WeatherIdE
import com.zenvevel.log.request.RDeleteDailyProgress
import com.zenvevel.log.request.RQueryDailyProgress
import com.zenvevel.log.request.RQuerySubProject
import com.zenvevel.log.request.RQueryWeather
import com.zenvevel.log.request.RUpdateSituation
import com.zenvevel.log.request.RUploadWeather
import io.reactivex.Observable

interface ProgressContract {
    interface View : BaseListView {
        fun updateProgressData(listExt: NetListExt<DailyProgressE>)
        fun updateProgressFail()
        fun updateWeather(list: MutableList<WeatherE>)
        fun queryWeatherFail()
        /**
         * Receives the new upload_id. updateWeatherSuccess gets no payload, because the update
         * call returns untyped data.
         */
        fun uploadWeatherSuccess(weatherIdE: WeatherIdE)
        fun updateWeatherSuccess()
        /**
         * Takes both fields of TunnelSubProjectE split apart: the sub-project rows and the
         * daily_situation flag.
         */
        fun updateTunnelSubProject(list: List<SubProjectBuildE>, dailySituation: Int)
        fun updateDailySituation()
        fun deleteProgressSuccess()
    }

    interface Model : IModel {
        fun queryProgress(r: RQueryDailyProgress): Observable<NetResponse<NetListExt<DailyProgressE>>>
        fun queryTunnelDailyWeather(r: RQueryWeather): Observable<NetResponse<NetListExt<WeatherE>>>
        /**
         * Both calls take RUploadWeather. Upload creates a record and returns its WeatherIdE;
         * update changes one and returns untyped data.
         */
        fun uploadTunnelDailyWeather(r: RUploadWeather): Observable<NetResponse<NetListExt<WeatherIdE>>>
        fun updateTunnelDailyWeather(r: RUploadWeather): Observable<NetResponse<NetListExt<Any>>>
        fun updateTunnelDailySituation(r: RUpdateSituation): Observable<NetResponse<NetListExt<Any>>>
        /**
         * The result is typed NetListExt<Any>, so deletion carries no typed payload back to the
         * view.
         */
        fun delTunnelDailyBuild(r: RDeleteDailyProgress): Observable<NetResponse<NetListExt<Any>>>
        fun queryTunnelSubUnitBuild(r: RQuerySubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>>
    }
}
