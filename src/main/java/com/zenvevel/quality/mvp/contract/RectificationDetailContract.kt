/*
 * Two reads feed the rectification-detail screen: the rectification itself goes to updateDetail
 * and its replies to updateReplyData. The model fetches both, each as a list wrapper.
 */
package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.entity.RectificationE
import com.zenvevel.quality.request.RRectification
import com.zenvevel.quality.request.RRectificationDetailList
import io.reactivex.Observable

/**
 * 质量整改详情: the rectification and its replies.
 */
interface RectificationDetailContract {

    interface Model : IModel {
        /**
         * Comes back as a list, even though updateDetail takes a single RectificationE.
         */
        fun queryQualityRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>

        fun queryQualityRectifyReply(r: RRectificationDetailList): Observable<NetResponse<NetListExt<RectificationDetailE>>>
    }

    interface View : BaseView {
        fun updateDetail(data: RectificationE)

        /**
         * Receives the whole reply list of the rectification at once.
         */
        fun updateReplyData(replies: List<RectificationDetailE>)
    }
}
