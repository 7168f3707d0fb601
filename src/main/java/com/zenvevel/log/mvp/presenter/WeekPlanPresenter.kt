package com.zenvevel.log.mvp.presenter

import android.app.Application
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import javax.inject.Inject
import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.mvp.contract.WeekPlanContract
import com.zenvevel.log.request.RQueryWeekPlan

@FragmentScope
class WeekPlanPresenter @Inject constructor(model: WeekPlanContract.Model, rootView: WeekPlanContract.View) :
    BasePresenter<WeekPlanContract.Model, WeekPlanContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** One page (0-based) of the area's week plans. */
    fun queryWeekPlan(areaId: Int, page: Int) {
        mModel.queryTunnelWeekPlan(RQueryWeekPlan(areaId, page))
            .compose(RxUtils.load(mRootView, this, false))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<WeekPlanE>>(mErrorHandler) {
                override fun onNext(t: NetListExt<WeekPlanE>) {
                    mRootView.updateWeekPlanData(t)
                }
            })
    }
}
