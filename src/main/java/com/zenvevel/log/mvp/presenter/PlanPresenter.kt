/*
 * Loads and deletes an area's monthly or week plans, and loads the sub-projects to plan for a
 * month. A week flag picks the week endpoints. Both plan queries share showPlans, which hands the
 * view the whole NetListExt rather than its list and tells the view when a page fails. Page loads
 * pass false to RxUtils.load, unlike the delete and sub-project calls. Errors from every request
 * also go to the injected RxErrorHandler.
 */
package com.zenvevel.log.mvp.presenter

import android.app.Application
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.RxUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.entity.TunnelSubProjectE
import com.zenvevel.log.mvp.contract.PlanContract
import com.zenvevel.log.request.RDeleteMonthlyPlan
import com.zenvevel.log.request.RDeleteWeekPlan
import com.zenvevel.log.request.RQueryMonthlyPlan
import com.zenvevel.log.request.RQuerySubProject
import com.zenvevel.log.request.RQueryWeekPlan
import io.reactivex.Observable

@FragmentScope
class PlanPresenter @Inject constructor(model: PlanContract.Model, rootView: PlanContract.View) :
    BasePresenter<PlanContract.Model, PlanContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** One page (0-based) of the area's monthly plans of the month ("yyyy-MM"), or of all its week plans. */
    fun queryPlan(areaId: Int, month: String, page: Int, week: Boolean = false) {
        // For week plans the month is not sent; only the area and page go in the request.
        if (week) showPlans(mModel.queryTunnelWeekPlan(RQueryWeekPlan(areaId, page)))
        else showPlans(mModel.queryTunnelMonthPlan(RQueryMonthlyPlan(areaId, month, page)))
    }

    /**
     * This is generic so the monthly and week responses, with their different item types, can
     * share one subscriber. It skips NetListExtFunc so the view gets the NetListExt itself.
     */
    private fun <T> showPlans(plans: Observable<NetResponse<NetListExt<T>>>) {
        plans.compose(RxUtils.load(mRootView, this, false))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<T>>(mErrorHandler) {
                override fun onNext(t: NetListExt<T>) {
                    mRootView.updatePlanData(t)
                }

                override fun onError(t: Throwable) {
                    // super.onError runs first so RxErrorHandler still reports the error before
                    // the view is told the page failed.
                    super.onError(t)
                    mRootView.updatePlanFail()
                }
            })
    }

    /** Deletes a monthly plan, or a week plan. */
    fun deletePlan(planId: Int, week: Boolean = false) {
        (if (week) mModel.delTunnelWeekPlan(RDeleteWeekPlan(planId)) else mModel.delTunnelMonthPlan(RDeleteMonthlyPlan(planId)))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    // The response body is ignored, and only success reaches the view.
                    mRootView.deletePlanSuccess()
                }
            })
    }

    /**
     * The month goes in the same RQuerySubProject that ProgressPresenter fills with a day.
     */
    fun queryTunnelSubUnitBuild(areaId: Int, month: String) {
        mModel.queryTunnelSubUnitBuild(RQuerySubProject(areaId, month))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelSubProjectE>>(mErrorHandler) {
                override fun onNext(t: MutableList<TunnelSubProjectE>) {
                    // Only the first record is read. An empty list falls back to a default
                    // TunnelSubProjectE, so the view still gets a sub_unit_list.
                    mRootView.updateTunnelSubProject((t.firstOrNull() ?: TunnelSubProjectE()).sub_unit_list)
                }
            })
    }
}
