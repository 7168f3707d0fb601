/*
 * Contract for the capture list. The model returns the wrapped server response for an RCapture
 * request, and the view receives only the unwrapped list of records.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.CaptureE
import com.zenvevel.safe.request.RCapture
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface CaptureContract {

    interface Model : IModel {
        /**
         * The NetResponse and NetListExt layers are removed by the presenter before updateData is
         * called.
         */
        fun querySafeSmartCapture(r: RCapture): Observable<NetResponse<NetListExt<CaptureE>>>
    }

    interface View : BaseView {
        fun updateData(list: List<CaptureE>)
    }

}
