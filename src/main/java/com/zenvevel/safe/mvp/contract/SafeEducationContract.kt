/*
 * Contract for the safety education list. The model returns the wrapped server response for an
 * RSafePreEducation request, and the view receives only the unwrapped list.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.safe.entity.PreEducationE
import com.zenvevel.safe.request.RSafePreEducation
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface SafeEducationContract {

    interface Model : IModel {
        /**
         * The presenter strips NetResponse and NetListExt before the records reach updateData.
         */
        fun querySafeEducation(r: RSafePreEducation): Observable<NetResponse<NetListExt<PreEducationE>>>
    }

    interface View : BaseView {
        fun updateData(list: List<PreEducationE>)
    }

}
