/*
 * MVP contract for the daily progress report screen. The model loads build parts with materials,
 * an existing report for editing, rock, support and lining option lists, material lists, and the
 * rock and materials at a stake, then uploads or updates the report. Each load has a matching view
 * callback.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LiningTypeE
import com.zenvevel.log.entity.MaterialListE
import com.zenvevel.log.entity.NewStakeInfoE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.entity.RockLevelE
import com.zenvevel.log.entity.ShouldBuildPart
import com.zenvevel.log.entity.SupportMethodE
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RQueryEditLog
import com.zenvevel.log.request.RQueryMaterialList
import com.zenvevel.log.request.RQueryNewStakeInfo
import com.zenvevel.log.request.RUploadDailyProgress
import io.reactivex.Observable

interface ReportProgressContract {
    interface View : BaseView {
        fun updateBuildPart(list: MutableList<ShouldBuildPart>, entity: ReportProgressPartE)
        fun updateRockLevel(list: MutableList<RockLevelE>)
        fun updateSupportMethod(list: MutableList<SupportMethodE>)
        fun updateLiningType(list: MutableList<LiningTypeE>)
        fun updateMaterialList(list: MutableList<MaterialListE>)
        fun updateNewStakeInfo(newStakeInfoE: NewStakeInfoE)
        /**
         * Takes the DailyProgressE rows that queryTunnelInnerDailyBuild returns for an
         * RQueryEditLog body.
         */
        fun updateEditLog(list: MutableList<DailyProgressE>)
        fun uploadSuccess()
    }

    interface Model : IModel {
        fun queryTunnelDateBuildPartAndMaterial(r: RQueryBuildPart): Observable<NetResponse<NetListExt<ReportProgressPartE>>>
        fun queryTunnelInnerDailyBuild(r: RQueryEditLog): Observable<NetResponse<NetListExt<DailyProgressE>>>
        /**
         * These three option queries take r as Any, so any body object is accepted at compile
         * time.
         */
        fun queryTunnelRockType(r: Any): Observable<NetResponse<NetListExt<RockLevelE>>>
        fun queryTunnelSupport(r: Any): Observable<NetResponse<NetListExt<SupportMethodE>>>
        fun queryTunnelLiningSort(r: Any): Observable<NetResponse<NetListExt<LiningTypeE>>>
        fun queryMaterialManagementLiningList(r: RQueryMaterialList): Observable<NetResponse<NetListExt<MaterialListE>>>
        /**
         * Returns the rock level and materials at a stake, which the view receives through
         * updateNewStakeInfo.
         */
        fun queryTunnelJudgedPile(r: RQueryNewStakeInfo): Observable<NetResponse<NetListExt<NewStakeInfoE>>>
        /**
         * Upload and update take the same RUploadDailyProgress body, and both return untyped data.
         */
        fun uploadTunnelDailyBuild(r: RUploadDailyProgress): Observable<NetResponse<NetListExt<Any>>>
        fun updateTunnelDailyBuild(r: RUploadDailyProgress): Observable<NetResponse<NetListExt<Any>>>
    }
}
