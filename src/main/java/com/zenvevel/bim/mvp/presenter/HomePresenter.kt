/*
 * Drives the BIM home screen by turning each public query into one request on HomeContract.Model.
 * Every query builds its request with default fields, composes it with RxUtils.load using the view
 * and this presenter, and unwraps the page with NetListExtFunc. It then hands the result to one
 * view update method. Failures reach mErrorHandler through ErrorHandleSubscriber, so no update
 * method runs for a failed request. The queries do not depend on one another; the only shared
 * state is projectInfo, which queryProjectInfo fills and getProjectInfo reads.
 */
package com.zenvevel.bim.mvp.presenter

import android.app.Application
import com.zenvevel.bim.entity.ProjectProgressE
import com.zenvevel.bim.entity.TunnelProgressStatE
import com.zenvevel.bim.entity.TunnelProjectInfoE
import com.zenvevel.bim.mvp.contract.HomeContract
import com.zenvevel.bim.request.RQueryProjectInfo
import com.zenvevel.bim.request.RQueryProjectProgress
import com.zenvevel.bim.request.RQueryTempBuilding
import com.zenvevel.bim.request.RQueryTunnelProgressStat
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.request.RTunnelUnitProject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class HomePresenter @Inject constructor(model: HomeContract.Model, rootView: HomeContract.View)
    : BasePresenter<HomeContract.Model, HomeContract.View>(model, rootView) {

    /**
     * Field-injected after construction; it is read when a query subscribes, so queries must not
     * run before injection finishes.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * The project info text, kept once loaded so the sheet opens without asking again.
     */
    private var projectInfo: String? = null

    /**
     * Returns null until queryProjectInfo has received at least one record, so callers must handle
     * null.
     */
    fun getProjectInfo(): String? = projectInfo

    fun queryTunnelUnitProj() { //隧道单位工程
        // The request is built without arguments, so it carries RTunnelUnitProject's own defaults.
        mModel.queryTunnelUnitProj(RTunnelUnitProject())
                .compose(RxUtils.load<NetListExt<TunnelUnitProjectE>>(mRootView, this))
                .map(NetListExtFunc<TunnelUnitProjectE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelUnitProjectE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<TunnelUnitProjectE>) {
                        mRootView.updateTunnelProject(t)
                    }
                })
    }

    fun queryTempBuilding() { //工地总览
        // With no arguments the request is page -1 with page size 20.
        mModel.queryTempBuilding(RQueryTempBuilding())
                .compose(RxUtils.load<NetListExt<TunnelUnitProjectE>>(mRootView, this))
                .map(NetListExtFunc<TunnelUnitProjectE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelUnitProjectE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<TunnelUnitProjectE>) {
                        mRootView.updateTempBuilding(t)
                    }
                })
    }

    fun queryProjectInfo() { //项目信息
        // Defaults are project_id 0, page -1 and page size 20.
        mModel.queryProjectInfoProject(RQueryProjectInfo())
                .compose(RxUtils.load<NetListExt<TunnelProjectInfoE>>(mRootView, this))
                .map(NetListExtFunc<TunnelProjectInfoE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelProjectInfoE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<TunnelProjectInfoE>) {
                        // The text is cached before the view is called back, because the view
                        // shows the cached text.
                        if (t.isEmpty()) return
                        projectInfo = "${t[0].project}\n${t[0].project_start}——${t[0].project_end}"
                        mRootView.updateProjectInfo(t[0])
                    }
                })
    }

    fun queryTunnelProgressStat() { //隧道里程进度
        // Defaults are page -1 and page size 20.
        mModel.queryTunnelProgressStat(RQueryTunnelProgressStat())
                .compose(RxUtils.load<NetListExt<TunnelProgressStatE>>(mRootView, this))
                .map(NetListExtFunc<TunnelProgressStatE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelProgressStatE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<TunnelProgressStatE>) {
                        // The whole list is passed on, one entry per tunnel.
                        mRootView.updateTunnelProgressStat(t)
                    }
                })
    }

    fun queryProjectProgress(unitProjId: Int) { //工程进度
        // Only unit_proj_id is set; page and page_size keep their defaults of -1 and 20.
        mModel.queryTunnelUnitProjProgress(RQueryProjectProgress(unit_proj_id = unitProjId))
                .compose(RxUtils.load<NetListExt<ProjectProgressE>>(mRootView, this))
                .map(NetListExtFunc<ProjectProgressE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<ProjectProgressE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<ProjectProgressE>) {
                        // An empty list leaves the bar unchanged.
                        if (t.isEmpty()) return
                        // Only the first record of the answer reaches the view.
                        mRootView.updateProjectProgress(t[0])
                    }
                })
    }
}
