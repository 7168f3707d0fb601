/*
 * Work-area query shared by the quality screens: the model fetches OrganE lists, and the view
 * receives them once they arrive.
 */
package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.request.ROrgan
import io.reactivex.Observable

/**
 * 选择工区: the work-area query of the quality screens that pick one
 */
interface OrganContract {

    interface Model : IModel {
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>
    }

    interface View : BaseView {
        /**
         * OrganPresenter calls this only with a non-empty list, after it has rebuilt its name
         * list.
         */
        fun setOrganList(organList: List<OrganE>)
    }
}
