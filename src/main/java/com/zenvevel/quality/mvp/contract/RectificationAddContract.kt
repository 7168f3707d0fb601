package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RRectificationAdd
import io.reactivex.Observable

/**
 * 新增质量整改, and 新增质量日常巡检 on the same screen
 */
interface RectificationAddContract {

    interface Model : IModel {
        fun uploadQualityRectify(r: RRectificationAdd): Observable<NetResponse<Any>>

        fun uploadQualityDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>>

        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }

    interface View : BaseView {
        fun setOrganList(organList: List<OrganE>)

        /** The rectification or inspection was taken by the server. */
        fun onSubmitted()
    }
}
