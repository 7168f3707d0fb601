/*
 * Declares the model calls and view callbacks for a video monitor list screen. The model wraps six
 * requests as Observables: video list, token, organisation list, order update, video positions and
 * smart captures. The view, a BaseListView, receives paged video data, organisation names, a
 * count, a top position and video positions.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.entity.MonitorE
import com.zenvevel.safe.entity.MonitorTokenE
import com.zenvevel.safe.entity.VideoOrgE
import com.zenvevel.safe.entity.VideoPositionE
import com.zenvevel.safe.request.RCapture
import com.zenvevel.safe.request.RToken
import com.zenvevel.safe.request.RVideo
import com.zenvevel.safe.request.RVideoOrg
import com.zenvevel.safe.request.RVideoTop
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

interface VideoMonitorContract {

    interface Model : IModel {
        fun queryYsyVideo(r: RVideo): Observable<NetResponse<NetListExt<MonitorE>>>

        fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>>

        fun queryYsyVideoOrgan(r: RVideoOrg): Observable<NetResponse<NetListExt<VideoOrgE>>>

        /**
         * Unlike the query methods, the response body here is typed Any, so callers can check only
         * the NetResponse wrapper.
         */
        fun updateYsyVideoOrder(r: RVideoTop): Observable<NetResponse<Any>>

        fun queryYsyVideoPosition(): Observable<NetResponse<NetListExt<VideoPositionE>>>

        fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
    }

    interface View : BaseListView {
        /**
         * Receives the whole NetListExt rather than a bare list, unlike the other list callbacks.
         */
        fun updateData(data: NetListExt<MonitorE>)
        fun updateOrg(org: ArrayList<String>)
        fun updateCount(count: Int)
        fun updateTop(position: Int)
        fun updateVideoPosition(list: List<VideoPositionE>)
    }

}
