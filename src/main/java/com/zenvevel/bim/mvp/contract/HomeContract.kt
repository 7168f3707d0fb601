/*
 * MVP contract of the BIM home screen: the presenter asks Model for lists and pushes the unwrapped
 * results into View's update methods. Every Model query returns the raw envelope, a NetResponse
 * around one NetListExt page, and the caller does the unwrapping.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.bim.entity.ProjectProgressE
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.entity.TunnelProjectInfoE
import com.zenvevel.bim.request.RQueryProjectInfo
import com.zenvevel.bim.request.RQueryProjectProgress
import com.zenvevel.bim.request.RQueryTempBuilding
import com.zenvevel.bim.request.RQueryTunnelProgressStat
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.request.RTunnelUnitProject
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface HomeContract {
    interface View : BaseView {
        fun updateUnit(data: List<BridgeUnitE>)
        /**
         * Receives the unit project list for the drawer, possibly empty.
         */
        fun updateTunnelProject(list: List<TunnelUnitProjectE>)
        /**
         * HomePresenter calls this only with the first record of a non-empty answer.
         */
        fun updateProjectInfo(tunnelProjectInfoE: TunnelProjectInfoE)
        fun updateTunnelProgressStat(list: List<TunnelProgressStatE>)
        /**
         * Also called only with the first record of a non-empty answer.
         */
        fun updateProjectProgress(projectProgressE: ProjectProgressE)
        /**
         * Temporary buildings share the TunnelUnitProjectE type with unit projects; AdapterUnit's
         * type 2 reads their temp_building_name.
         */
        fun updateTempBuilding(list: List<TunnelUnitProjectE>)
    }

    interface Model : IModel {
        fun queryTunnelUnitProj(r: RTunnelUnitProject): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>
        fun queryTempBuilding(r: RQueryTempBuilding): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>
        /**
         * Project info arrives as a list even though the presenter uses only its first record.
         */
        fun queryProjectInfoProject(r: RQueryProjectInfo): Observable<NetResponse<NetListExt<TunnelProjectInfoE>>>
        fun queryTunnelProgressStat(r: RQueryTunnelProgressStat): Observable<NetResponse<NetListExt<TunnelProgressStatE>>>
        /**
         * Takes an RQueryProjectProgress naming one unit project, yet the view is handed a single
         * ProjectProgressE.
         */
        fun queryTunnelUnitProjProgress(r: RQueryProjectProgress): Observable<NetResponse<NetListExt<ProjectProgressE>>>
    }
}
