/*
 * Contract for the rectification list. The model returns the wrapped server response for an
 * RRectification request, and the view receives only the unwrapped list.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.RectificationE
import com.zenvevel.safe.request.RRectification
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface RectificationContract {

    interface Model : IModel {
        /**
         * The presenter strips NetResponse and NetListExt before the records reach updateData.
         */
        fun querySafeRectify(r: RRectification): Observable<NetResponse<NetListExt<RectificationE>>>
    }

    interface View : BaseView {
        fun updateData(list: List<RectificationE>)
    }

}
