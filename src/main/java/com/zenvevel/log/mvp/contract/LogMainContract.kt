/*
 * MVP contract for the main log screen. The model runs the organ query with an ROrgan body, and
 * the view receives the resulting Node list as area data.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.request.ROrgan
import io.reactivex.Observable

interface LogMainContract {
    interface View : BaseView {
        fun updateAreaData(list: MutableList<Node>)
    }

    interface Model : IModel {
        /**
         * Goes to CommonApi rather than LogApi, as LogMainModel shows.
         */
        fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<Node>>>
    }
}
