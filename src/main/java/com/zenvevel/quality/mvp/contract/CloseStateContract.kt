package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.request.RRectificationReject
import com.zenvevel.quality.request.RRectificationReply
import io.reactivex.Observable

/**
 * 整改回复 / 驳回: answers a rectification (type 1) or rejects its last reply (type 2).
 */
interface CloseStateContract {

    interface Model : IModel {
        fun uploadQualityRectifyReply(r: RRectificationReply): Observable<NetResponse<Any>>

        fun denyQualityRectifyReply(r: RRectificationReject): Observable<NetResponse<Any>>
    }

    interface View : BaseView {
        /** The reply or rejection was taken by the server. */
        fun onSubmitted()
    }
}
