/*
 * Defines the model–view contract for the main screen. The Model declares seven network queries,
 * and each returns an RxJava Observable of a NetResponse wrapping a NetListExt. The View declares
 * seven update callbacks that a presenter fills from those results. Several callbacks take a
 * single item or a plain count while the matching query yields a list, so each response has to be
 * reduced before it reaches the View.
 */
package com.zenvevel.lxk3project.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.lxk3project.entity.ProjectInfoE
import com.zenvevel.lxk3project.entity.ProjectProgressE
import com.zenvevel.lxk3project.request.RDevice
import com.zenvevel.lxk3project.request.RProjectInfo
import com.zenvevel.lxk3project.request.RQueryProjectProgress
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface MainContract {
    interface Model : IModel {
        /**
         * The response items are untyped (Any), while the View side accepts only an Int count for
         * devices.
         */
        fun queryDeviceCount(r: RDevice): Observable<NetResponse<NetListExt<Any>>>
        fun queryProjectInfoBridgeUnit(r: RBridgeUnit): Observable<NetResponse<NetListExt<BridgeUnitE>>>
        /**
         * Takes no request argument; the implementation builds its own request from a stored
         * value.
         */
        fun queryAccount(): Observable<NetResponse<NetListExt<Any>>>
        fun queryProjectInfoProject(r: RProjectInfo): Observable<NetResponse<NetListExt<ProjectInfoE>>>
        /**
         * Unlike the other queries, the caller supplies the endpoint url along with the request.
         */
        fun queryVersion(url:String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>>
        /**
         * No request argument; the implementation always sends a default request object.
         */
        fun queryTunnelUnitProj(): Observable<NetResponse<NetListExt<TunnelUnitProjectE>>>
        fun queryTunnelUnitProjProgress(r: RQueryProjectProgress): Observable<NetResponse<NetListExt<ProjectProgressE>>>
    }

    interface View : BaseView {
        fun setDeviceCount(count: Int)
        fun updatePersonCount(count: Int)
        fun updateUnit(data: List<BridgeUnitE>)
        /**
         * Receives one ProjectInfoE, although queryProjectInfoProject returns a list of them.
         */
        fun updateProjectInfo(info: ProjectInfoE)
        fun updateVersionInfo(versionInfo: VersionE)
        fun updateTunnelUnitProject(list: List<TunnelUnitProjectE>)
        fun updateProjectProgress(projectProgressE: ProjectProgressE)
    }
}
