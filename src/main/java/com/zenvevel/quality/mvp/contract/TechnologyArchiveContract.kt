/*
 * Declares the MVP contract for the technology archive: the Model returns archive documents for a
 * query and the catalog list, both as Observables wrapped in NetResponse.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.entity.TechnologyTableE
import com.zenvevel.quality.request.RQueryTechnologyDoc
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * 技术资料档案
 */
interface TechnologyArchiveContract {

    interface Model : IModel {
        fun queryQualityDoc(r: RQueryTechnologyDoc): Observable<NetResponse<NetListExt<TechnologyDocE>>>

        fun queryQualityCatalog(): Observable<NetResponse<NetListExt<TechnologyTableE>>>


    }

    interface View : BaseListView {
        fun updateTechnologyDoc(result: NetListExt<TechnologyDocE>)
        /**
         * Takes a plain List, not the NetListExt that queryQualityCatalog yields, so the caller
         * must extract the items before passing them on.
         */
        fun updateTechnologyTable(result: List<TechnologyTableE>)
    }
}
