/*
 * Declares the MVP contract for loading organizations: the Model queries them with an ROrgan
 * request as an Observable.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.ROrgan
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface TechnologyContract {
    interface Model : IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }

    interface View : BaseView {
        /**
         * Takes a plain List rather than a NetListExt, so only the items reach the View.
         */
        fun setOrganList(organList: List<OrganE>)

    }
}
