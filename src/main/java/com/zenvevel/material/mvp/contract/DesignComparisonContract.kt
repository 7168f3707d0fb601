/*
 * Declares the list screen and data source that compare plan statistics under material type and
 * model filters. The Model returns each result as an Observable of a NetResponse-wrapped
 * NetListExt. The View receives the unwrapped results through its three update methods.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.request.RQueryDesignComparison
import com.zenvevel.material.request.RQueryMaterialModel
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface DesignComparisonContract {
    interface View : BaseListView {
        /**
         * Takes the whole NetListExt rather than a bare list, unlike the two filter updaters
         * below.
         */
        fun updateMaterialDesignComparison(listExt: NetListExt<DesignComparisonE>)


        /**
         * The caller must unwrap the Model's NetListExt before calling either filter updater.
         */
        fun updateMaterialType(list:List<MaterialTypeE>)
        fun updateMaterialModel(list:List<MaterialModelE>)
    }

    interface Model : IModel {
        /**
         * Takes no request argument; the model sends an empty placeholder object instead.
         */
        fun queryMaterialType():Observable<NetResponse<NetListExt<MaterialTypeE>>>
        fun queryMaterialModel(r: RQueryMaterialModel):Observable<NetResponse<NetListExt<MaterialModelE>>>

        fun queryMaterialPlanRealStat(r: RQueryDesignComparison):Observable<NetResponse<NetListExt<DesignComparisonE>>>
    }
}
