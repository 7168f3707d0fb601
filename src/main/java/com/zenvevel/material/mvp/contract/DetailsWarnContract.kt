/*
 * Contract between the dosage-warning screen and its data: the model returns warning rows wrapped
 * in a paged network response, and the view receives the unwrapped list.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.request.RQueryMaterialWarning
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * Dosage warnings: the materials whose use is off their plan, one row each.
 */
interface DetailsWarnContract {
    interface View : BaseListView {
        fun updateWarnList(list: List<DesignComparisonE>)
    }

    interface Model : IModel {
        /**
         * Returns the raw wrapped response; unwrapping it into a list is the presenter's job.
         */
        fun queryMaterialManagementDosageWarning(r: RQueryMaterialWarning): Observable<NetResponse<NetListExt<DesignComparisonE>>>
    }
}
