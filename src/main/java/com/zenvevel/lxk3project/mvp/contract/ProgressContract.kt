/*
 * Defines the contract for tunnel progress statistics. The Model declares five queries, each
 * returning an Observable of a NetResponse around a NetListExt. The View declares four callbacks
 * that a presenter fills from those results. Both daily-and-monthly queries share one request type
 * and one result type, so the single updateTunnelDailyProgress callback can take the output of
 * either.
 */
package com.zenvevel.lxk3project.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.lxk3project.entity.TunnelDailyProgressE
import com.zenvevel.lxk3project.entity.TunnelDurationE
import com.zenvevel.lxk3project.entity.TunnelSubProjectE
import com.zenvevel.lxk3project.entity.TunnelTotalProgressE
import com.zenvevel.lxk3project.request.RQueryTunnelDailyProgress
import com.zenvevel.lxk3project.request.RQueryTunnelDuration
import com.zenvevel.lxk3project.request.RQueryTunnelSubProject
import com.zenvevel.lxk3project.request.RQueryTunnelTotalProgress
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface ProgressContract {
    interface Model : IModel {
        fun queryTunnelDurationBuildPart(r: RQueryTunnelDuration): Observable<NetResponse<NetListExt<TunnelDurationE>>>
        fun queryTunnelDailyAndMonthStat(r: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>>
        fun queryTunnelSubUnit(r: RQueryTunnelSubProject): Observable<NetResponse<NetListExt<TunnelSubProjectE>>>
        /**
         * Same request and result types as queryTunnelDailyAndMonthStat; the implementation sends
         * it to a different AppApi method.
         */
        fun queryDesignativeTunnelDailyAndMonthStat(r: RQueryTunnelDailyProgress): Observable<NetResponse<NetListExt<TunnelDailyProgressE>>>
        fun queryTunnelSubUnitProgressStat(r: RQueryTunnelTotalProgress): Observable<NetResponse<NetListExt<TunnelTotalProgressE>>>
    }

    interface View : BaseView {
        fun updateTunnelDuration(list: List<TunnelDurationE>)
        /**
         * Takes a single entry, so the caller must pick one item out of the list that either daily
         * query returns.
         */
        fun updateTunnelDailyProgress(tunnelDailyProgressE: TunnelDailyProgressE)
        fun updateTunnelSubUnit(list:List<TunnelSubProjectE>)
        /**
         * Takes a single item, while queryTunnelSubUnitProgressStat delivers a list.
         */
        fun updateTunnelTotalProgress(tunnelTotalProgressE: TunnelTotalProgressE)
    }
}
