package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.safe.entity.YsyE
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MonitorPlayContract {

    interface Model : IModel {
        /**
         * Form post to the EZVIZ open API; the answer is EZVIZ's own, not the NetResponse envelope.
         */
        fun control(url: String, params: Map<String, Any>): Observable<YsyE>
    }

    interface View : BaseView

}
