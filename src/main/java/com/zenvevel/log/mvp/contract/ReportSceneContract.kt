/*
 * MVP contract for the site situation screen. One model call sends an RUpdateSituation body, and
 * the view only hears of success.
 */
package com.zenvevel.log.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.log.request.RUpdateSituation
import io.reactivex.Observable

interface ReportSceneContract {
    interface View : BaseView {
        fun uploadSuccess()
    }

    interface Model : IModel {
        /**
         * Takes the same body and endpoint name as
         * ProgressContract.Model.updateTunnelDailySituation.
         */
        fun updateTunnelDailySituation(r: RUpdateSituation): Observable<NetResponse<NetListExt<Any>>>
    }
}
