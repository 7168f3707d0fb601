/*
 * Loads and approves one process inspection: the model fetches the record and sends the approval,
 * and the view shows the record and learns when the approval went through.
 */
package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.request.RApprovalProcess
import com.zenvevel.quality.request.RProcessDetail
import io.reactivex.Observable

/**
 * 工序报检详情 and its approval.
 */
interface ProcessDetailContract {

    interface Model : IModel {
        /**
         * The record arrives inside a list wrapper, while updateDetail takes a single ProcessE.
         */
        fun queryQualityProcessInspectionInfo(r: RProcessDetail): Observable<NetResponse<NetListExt<ProcessE>>>

        fun approvalQualityProcessInspection(r: RApprovalProcess): Observable<NetResponse<Any>>
    }

    interface View : BaseView {
        fun updateDetail(data: ProcessE)

        /** The approval was taken by the server. */
        fun onSubmitted()
    }
}
