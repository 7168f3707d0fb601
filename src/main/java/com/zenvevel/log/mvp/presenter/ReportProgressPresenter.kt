/*
 * Backs the daily progress report screen. It loads the parts to report with the sub-project's
 * stake range, a saved report when editing, the rock type, support and lining option lists, the
 * materials of a lining type, and the data at a corrected start stake. It then sends the report as
 * an add or an update. Option names and converted materials are stored in fields before the view
 * is told, so the view's callbacks can read them, and editLog holds the first saved report. All
 * requests go through RxUtils.load with errors to RxErrorHandler, and view callbacks run only on
 * success.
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
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LiningTypeE
import com.zenvevel.log.entity.MaterialInfoE
import com.zenvevel.log.entity.MaterialListE
import com.zenvevel.log.entity.NewStakeInfoE
import com.zenvevel.log.entity.ReportProgressPartE
import com.zenvevel.log.entity.RockAlter
import com.zenvevel.log.entity.RockLevelE
import com.zenvevel.log.entity.SupportMethodE
import com.zenvevel.log.mvp.contract.ReportProgressContract
import com.zenvevel.log.request.BuildDetail
import com.zenvevel.log.request.RQueryBuildPart
import com.zenvevel.log.request.RQueryEditLog
import com.zenvevel.log.request.RQueryMaterialList
import com.zenvevel.log.request.RQueryNewStakeInfo
import com.zenvevel.log.request.RUploadDailyProgress

@ActivityScope
class ReportProgressPresenter @Inject constructor(model: ReportProgressContract.Model, rootView: ReportProgressContract.View) :
    BasePresenter<ReportProgressContract.Model, ReportProgressContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Holds the rock type names from the last successful queryTunnelRockType, in the server's
     * order. It is replaced rather than merged, and stays empty until the first answer.
     */
    var rockLevelStrList: MutableList<String> = mutableListOf()
    /**
     * Holds the support names from queryTunnelSupport, replaced on each success.
     */
    var supportMethodStrList: MutableList<String> = mutableListOf()
    /**
     * Holds the lining sort names from queryTunnelLining, replaced on each success.
     */
    var liningTypeList: MutableList<String> = mutableListOf()
    /** The materials of the last lining type asked for; set before the view is told. */
    var materialList: MutableList<MaterialInfoE> = mutableListOf()
    /** The saved report being edited. */
    var editLog: DailyProgressE? = null

    fun queryTunnelInnerDailyBuild(dailyBuildId: Int) {
        mModel.queryTunnelInnerDailyBuild(RQueryEditLog(dailyBuildId))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<DailyProgressE>>(mErrorHandler) {
                override fun onNext(t: MutableList<DailyProgressE>) {
                    // This is null when the server returns no record, and the view still gets the
                    // whole list.
                    editLog = t.firstOrNull()
                    mRootView.updateEditLog(t)
                }
            })
    }

    /** The stake range of the sub-project and the parts to report on the day. */
    fun queryTunnelBuildPartAndMaterial(subProjectId: Int, unitProjectId: Int, date: String) {
        mModel.queryTunnelDateBuildPartAndMaterial(RQueryBuildPart(subProjectId, unitProjectId, date))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<ReportProgressPartE>>(mErrorHandler) {
                override fun onNext(t: MutableList<ReportProgressPartE>) {
                    // If there is no record, the view is not called and keeps its previous parts.
                    val e = t.firstOrNull() ?: return
                    // The parts go to the view as the server sends them, along with the record
                    // itself for its stake range.
                    mRootView.updateBuildPart(e.build_parts, e)
                }
            })
    }

    fun queryTunnelRockType() {
        // The option endpoints take no parameters, so an empty Any() serves as the body.
        mModel.queryTunnelRockType(Any())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<RockLevelE>>(mErrorHandler) {
                override fun onNext(t: MutableList<RockLevelE>) {
                    // Only the names are kept here, while the view gets the full entities.
                    rockLevelStrList = t.map { it.tunnel_rock_type }.toMutableList()
                    mRootView.updateRockLevel(t)
                }
            })
    }

    fun queryTunnelSupport() {
        mModel.queryTunnelSupport(Any())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<SupportMethodE>>(mErrorHandler) {
                override fun onNext(t: MutableList<SupportMethodE>) {
                    supportMethodStrList = t.map { it.tunnel_support }.toMutableList()
                    mRootView.updateSupportMethod(t)
                }
            })
    }

    fun queryTunnelLining() {
        mModel.queryTunnelLiningSort(Any())
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<LiningTypeE>>(mErrorHandler) {
                override fun onNext(t: MutableList<LiningTypeE>) {
                    // Only the lining sort names are stored, in the server's order.
                    liningTypeList = t.map { it.tunnel_lining_sort }.toMutableList()
                    mRootView.updateLiningType(t)
                }
            })
    }

    fun queryMaterialList(liningType: String, buildPartType: Int) {
        mModel.queryMaterialManagementLiningList(RQueryMaterialList(liningType, buildPartType))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<MaterialListE>>(mErrorHandler) {
                override fun onNext(t: MutableList<MaterialListE>) {
                    // Each MaterialListE becomes a MaterialInfoE with the same values, and its
                    // material_information_id is stored as material_information_id_union. Fields
                    // not named here keep MaterialInfoE's defaults.
                    materialList = t.map {
                        MaterialInfoE(material_information_id_union = it.material_information_id, material_information_name = it.material_information_name,
                            material_information_unit = it.material_information_unit, material_management_lining_id = it.material_management_lining_id,
                            material_management_lining_remarks = it.material_management_lining_remarks, material_management_lining_type = it.material_management_lining_type,
                            material_management_lining_usage = it.material_management_lining_usage, material_information_specification = it.material_information_specification,
                            tunnel_part_type = it.tunnel_part_type, unit_proj_id_union = it.unit_proj_id_union,
                            material_management_lining_remake_switch = it.material_management_lining_remake_switch,
                            material_management_sub_lining_id = it.material_management_sub_lining_id)
                    }.toMutableList()
                    // The view gets the raw list after materialList is set, so it can also read
                    // the converted list from the presenter.
                    mRootView.updateMaterialList(t)
                }
            })
    }

    /** The rock level and materials at the corrected start stake of a part. */
    fun queryTunnelJudgedPile(stakeStart: String, buildPartType: Int, subProjectId: Int) {
        // The lookup is keyed by the stake as typed, the part type and the sub-project.
        mModel.queryTunnelJudgedPile(RQueryNewStakeInfo(stakeStart, buildPartType, subProjectId))
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<MutableList<NewStakeInfoE>>(mErrorHandler) {
                override fun onNext(t: MutableList<NewStakeInfoE>) {
                    // Only the first record is used, and an empty answer leaves the view
                    // unchanged.
                    if (t.isNotEmpty()) mRootView.updateNewStakeInfo(t[0])
                }
            })
    }

    /** pageType 0 reports the day, 1 updates the saved report dailyBuildId. */
    fun uploadTunnelDailyBuild(subProjectId: Int, date: String, details: MutableList<BuildDetail>, rockAlters: MutableList<RockAlter>, dailyBuildId: Int, pageType: Int) {
        // dailyBuildId goes in the body for both add and update; for an add it is whatever the
        // caller passes.
        val r = RUploadDailyProgress(dailyBuildId, subProjectId, date, details, rockAlters)
        (if (pageType == 0) mModel.uploadTunnelDailyBuild(r) else mModel.updateTunnelDailyBuild(r))
            .compose(RxUtils.load(mRootView, this))
            .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                // The response body is unused, and success alone reaches the view.
                override fun onNext(t: NetListExt<Any>) {
                    mRootView.uploadSuccess()
                }
            })
    }
}
