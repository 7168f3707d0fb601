/*
 * Declares the MVP contract for the technical clarification list: the Model fetches paged
 * clarification records and organizations as RxJava Observables, and the View receives them. Both
 * sides extend OrganContract, so the organization lookup is shared with that contract.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.request.ROrgan
import com.zenvevel.quality.request.RQueryTechnologyClarification
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface TechnicalContract {

    interface Model : OrganContract.Model {
        fun queryQualityDisclosure(r: RQueryTechnologyClarification): Observable<NetResponse<NetListExt<TechnologyClarificationE>>>

        /**
         * Redeclares the inherited organization query with the same signature and adds no new
         * behavior.
         */
        override fun queryOrgan(r: ROrgan): Observable<NetResponse<NetListExt<OrganE>>>


    }

    interface View : BaseListView, OrganContract.View {
        fun updateTechnologyClarification(result: NetListExt<TechnologyClarificationE>)

        /**
         * Also repeats an inherited OrganContract.View method unchanged.
         */
        override fun setOrganList(organList: List<OrganE>)

    }
}
