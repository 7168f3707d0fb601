/*
 * Loads two statistic lists for an activity's charts: one for plan against real, one for usage.
 * Each request asks for the first page with default filters. NetListExtFunc turns each response
 * into a plain list, which goes to its own view callback. The two calls share no state, so they
 * can be made in either order.
 */
package com.zenvevel.material.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.MaterialChartContract
import com.zenvevel.material.request.RQueryDesignComparison
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MaterialChartPresenter @Inject constructor(model: MaterialChartContract.Model, rootView: MaterialChartContract.View)
    : BasePresenter<MaterialChartContract.Model, MaterialChartContract.View>(model, rootView) {

    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryMaterialPlanRealStat() {
        // Only the first page (pages are zero-based) is requested, and the other request fields
        // take their defaults.
        mModel.queryMaterialPlanRealStat(RQueryDesignComparison(page = 0))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<DesignComparisonE>>(mErrorHandler) {
                    override fun onNext(t: List<DesignComparisonE>) {
                        // The list is passed on even when empty. Unlike DesignComparisonPresenter,
                        // no toast is shown.
                        mRootView.updateDesignComparision(t)
                    }
                })
    }

    /**
     * Builds the same first-page request as queryMaterialPlanRealStat but calls the usage
     * endpoint, and routes the result to updateOutboundComparision instead.
     */
    fun queryMaterialUsageRealStat() {
        mModel.queryMaterialUsageRealStat(RQueryDesignComparison(page = 0))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .subscribe(object : ErrorHandleSubscriber<List<DesignComparisonE>>(mErrorHandler) {
                    override fun onNext(t: List<DesignComparisonE>) {
                        mRootView.updateOutboundComparision(t)
                    }
                })
    }

}
