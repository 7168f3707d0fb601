package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.request.RInspectionAdd
import com.zenvevel.quality.request.RQualityDisclosureAdd
import com.zenvevel.quality.request.RRectificationAdd
import io.reactivex.Observable

/**
 * 新增质量整改, and 新增质量日常巡检 and 新增技术交底 on the same screen
 */
interface RectificationAddContract {

    interface Model : OrganContract.Model {
        fun uploadQualityRectify(r: RRectificationAdd): Observable<NetResponse<Any>>

        fun uploadQualityDailyInspection(r: RInspectionAdd): Observable<NetResponse<Any>>

        fun uploadQualityDisclosure(r: RQualityDisclosureAdd): Observable<NetResponse<Any>>
    }

    interface View : OrganContract.View {
        /** The rectification, inspection or disclosure was taken by the server. */
        fun onSubmitted()
    }
}
