/*
 * Fetches one page of technical disclosures for a work area and date range and hands the paged
 * result to the list view.
 */
package com.zenvevel.quality.mvp.presenter

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.zenvevel.quality.request.RQueryTechnologyClarification
import com.jess.arms.di.scope.FragmentScope
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject

/** The disclosure list; its work areas start with "all work areas". */
@FragmentScope
class TechnicalPresenter @Inject constructor(model: TechnicalContract.Model, rootView: TechnicalContract.View
) : OrganPresenter<TechnicalContract.Model, TechnicalContract.View>(model, rootView, true) {

    fun queryQualityDisclosure(organId: Int, startTime: String, endTime: String, page: Int) {
        // The dates and the page number pass through unchecked.
        val query = RQueryTechnologyClarification(
            organ_id = organId,
            quality_disclosure_end = endTime,
            quality_disclosure_start = startTime,
            page = page)
        // Unlike the detail presenters, there is no NetListExtFunc map, so the view receives the
        // NetListExt wrapper itself.
        mModel.queryQualityDisclosure(query)
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<TechnologyClarificationE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<TechnologyClarificationE>) {
                    // The result is passed on unchanged.
                    mRootView.updateTechnologyClarification(t)
                }
            })
    }
}
