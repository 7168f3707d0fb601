/*
 * Declares a chart screen and its data source. The Model offers two queries, for usage and for
 * plan statistics, and both take the same RQueryDesignComparison. The View gets each result as a
 * plain list of DesignComparisonE rows.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.request.RQueryDesignComparison
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface MaterialChartContract {
    interface View : BaseView {
        /**
         * The caller must unwrap the NetListExt returned by the Model before calling either update
         * method.
         */
        fun updateDesignComparision(list: List<DesignComparisonE>)
        fun updateOutboundComparision(list: List<DesignComparisonE>)
    }

    interface Model : IModel {
        fun queryMaterialUsageRealStat(r: RQueryDesignComparison):Observable<NetResponse<NetListExt<DesignComparisonE>>>
        fun queryMaterialPlanRealStat(r: RQueryDesignComparison):Observable<NetResponse<NetListExt<DesignComparisonE>>>

    }
}
