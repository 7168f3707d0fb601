/*
 * Serves the monthly or week plan report screen. It loads a sub-project's parts for a month and
 * turns each part into an editable plan row, then sends the filled plan as an add or an update.
 * Each row gets the part's new_pile_start and new_pile_end in both of its stake pairs. The write
 * is chosen by the week flag and pageType, and week plans are sent as an RUploadWeekPlan built
 * from the monthly request. View callbacks run only on success, and errors go to the injected
 * RxErrorHandler.
 */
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
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.log.entity.MonthPlanDetailE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.mvp.contract.ReportPlanContract
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RUploadMonthlyPlan
import com.zenvevel.log.request.RUploadWeekPlan

@ActivityScope
class ReportPlanPresenter @Inject constructor(model: ReportPlanContract.Model, rootView: ReportPlanContract.View) :
    BasePresenter<ReportPlanContract.Model, ReportPlanContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /** The parts of the sub-project to plan, each from the stake it has reached. */
    fun queryTunnelDateBuildPart(subProjectId: Int, month: String) {
        // The 0 fills the place where ReportProgressPresenter passes a unit project id.
        mModel.queryTunnelDateBuildPart(RQueryBuildPart(subProjectId, 0, month))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<ReportProgressPartE>>(mErrorHandler) {
                override fun onNext(t: MutableList<ReportProgressPartE>) {
                    // If there is no record, the view is not called and keeps whatever rows it
                    // had.
                    val e = t.firstOrNull() ?: return
                    // The reached stakes go into both stake pairs of the row, so the planned start
                    // and end match the reached stakes until they are corrected.
                    mRootView.updateBuildPart(e.build_parts.map {
                        MonthPlanDetailE(it.build_part, it.build_part_type, it.new_pile_start, it.new_pile_end, "", it.new_pile_start, it.new_pile_end)
                    }.toMutableList(), e)
                }
            })
    }

    /** pageType 0 adds the plan, 1 updates it; a week plan goes in the week plan's keys. */
    fun uploadTunnelMonthPlan(r: RUploadMonthlyPlan, pageType: Int, week: Boolean = false) {
        (when {
            // For a monthly plan, pageType 0 adds and any other value updates.
            !week -> if (pageType == 0) mModel.uploadTunnelMonthPlan(r) else mModel.updateTunnelMonthPlan(r)
            // For a week plan, the monthly request is converted to RUploadWeekPlan for both the
            // add and the update.
            pageType == 0 -> mModel.uploadTunnelWeekPlan(RUploadWeekPlan(r))
            else -> mModel.updateTunnelWeekPlan(RUploadWeekPlan(r))
        })
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                override fun onNext(t: NetListExt<Any>) {
                    mRootView.uploadSuccess()
                }
            })
    }
}
