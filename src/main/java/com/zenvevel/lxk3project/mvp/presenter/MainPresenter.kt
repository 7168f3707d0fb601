/*
 * Drives the main screen. Each query method asks the model for one piece of data, passes the
 * stream through RxUtils.load with the view and this presenter, and hands the result to one view
 * callback. Subscribers are built on the injected error handler, so failures go there instead of
 * to the callbacks. The queries are independent and can be called in any order. They share only
 * the injected fields, and the application supplies a string resource and a stored preference
 * value. getModules needs no network and returns a fixed list.
 */
package com.zenvevel.lxk3project.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.entity.BridgeUnitE
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RBridgeUnit
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.entity.ProjectInfoE
import com.zenvevel.lxk3project.entity.ProjectProgressE
import com.zenvevel.lxk3project.mvp.contract.MainContract
import com.zenvevel.lxk3project.request.RDevice
import com.zenvevel.lxk3project.request.RProjectInfo
import com.zenvevel.lxk3project.request.RQueryProjectProgress
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import java.util.ArrayList
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class MainPresenter @Inject constructor(model: MainContract.Model, rootView: MainContract.View)
    : BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {

    /**
     * Field injection fills these lateinit values after the constructor runs; reading one earlier
     * throws UninitializedPropertyAccessException, so no query below may start from the
     * constructor.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Builds the home module entries in a fixed order, each holding a title string resource, an
     * icon resource, a route path and the permission module it belongs to; a fresh list is made on
     * every call.
     */
    fun getModules(): List<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>> {
        val modules = ArrayList<Quadruple<Int, Int, String, PermissionOperateUtil.ModuleParentEng>>()
        modules.add(Quadruple(R.string.construction_log, R.mipmap.icon_homepage_date, "/log/LogMainActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        modules.add(Quadruple(R.string.module_quality, R.mipmap.icon_homepage_gas,
                "/quality/TechnologyActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        modules.add(Quadruple(R.string.module_safe,
                R.mipmap.icon_homepage_safe, "/safe/HomeActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        modules.add(Quadruple(R.string.material_usage,
                R.mipmap.icon_homepage_material, "/material/MaterialChartActivity", PermissionOperateUtil.ModuleParentEng.MaterialStat))
        modules.add(Quadruple(R.string.real_name_system,
                R.mipmap.icon_homepage_person, "/attend/HomeActivity", PermissionOperateUtil.ModuleParentEng.WorkerAttendPerson))
        modules.add(Quadruple(R.string.module_measure,
                R.mipmap.icon_homepage_measure, "/measure/HomeActivity", PermissionOperateUtil.ModuleParentEng.NOT_JUDGE))
        return modules
    }

    /**
     * Fetches the account list only to read its total_count, so the items themselves never reach
     * the view.
     */
    fun queryPersonCount() {
        mModel.queryAccount()
                .compose(RxUtils.load<NetListExt<Any>>(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        mRootView.updatePersonCount(t.total_count)
                    }
                })
    }

    fun queryDeviceCount() {
        // The organ id is the value stored under permission_node_id through DataHelper; page 0 is
        // enough because, as in queryPersonCount, only total_count is passed on.
        mModel.queryDeviceCount(RDevice(organ_id = DataHelper.getIntergerSF(mApplication, "permission_node_id"), page = 0))
                .compose(RxUtils.load<NetListExt<Any>>(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<NetListExt<Any>>(mErrorHandler) {
                    override fun onNext(t: NetListExt<Any>) {
                        mRootView.setDeviceCount(t.total_count)
                    }
                })
    }

    fun getUnitProject() { //单位工程
        // NetListExtFunc unwraps the response into the list the subscriber expects, and updateUnit
        // receives that list even when it is empty.
        mModel.queryProjectInfoBridgeUnit(RBridgeUnit())
                .compose(RxUtils.load<NetListExt<BridgeUnitE>>(mRootView, this))
                .map(NetListExtFunc<BridgeUnitE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<BridgeUnitE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<BridgeUnitE>) {
                        mRootView.updateUnit(t)
                    }
                })
    }

    fun queryVersion() {
        // The endpoint is taken from the version_url string resource and sent with a request built
        // from the fixed argument 47.
        mModel.queryVersion(mApplication.getString(R.string.version_url), RVersion(47))
                .compose(RxUtils.load<NetListExt<VersionE>>(mRootView, this))
                .map(NetListExtFunc<VersionE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<VersionE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<VersionE>) {
                        // An empty list leaves the view untouched.
                        if (t.isEmpty()) return
                        // Both sides of the time check below are strings, so lexical order follows
                        // time order only while update_time uses this same fixed-width pattern.
                        val today = TimeUtil.getToday("yyyy-MM-dd HH:mm:ss")
                        for (datum in t) {
                            val versionName = DeviceUtils.getVersionName(mApplication)
                            // An entry qualifies when compareVersion ranks the installed version
                            // below front_version and its update_time sorts before now; the loop
                            // stops at the first match, so at most one entry reaches the view,
                            // chosen by list order.
                            if (StringUtil.compareVersion(versionName, datum.front_version) < 0 && datum.update_time.compareTo(today) < 0) {
                                mRootView.updateVersionInfo(datum)
                                break
                            }
                        }
                    }
                })
    }

    fun queryTunnelUnitProj() { //隧道单位工程

        mModel.queryTunnelUnitProj()
                .compose(RxUtils.load<NetListExt<TunnelUnitProjectE>>(mRootView, this))
                .map(NetListExtFunc<TunnelUnitProjectE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<TunnelUnitProjectE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<TunnelUnitProjectE>) {
                        // An empty result skips the update, so whatever the view showed before
                        // stays in place.
                        if (t.isNotEmpty()) {
                            mRootView.updateTunnelUnitProject(t)
                        }
                    }
                })
    }

    fun getProjectInfo() {
        // NetAnyFunc turns the list response into a single ProjectInfoE, which is what the
        // subscriber receives.
        mModel.queryProjectInfoProject(RProjectInfo())
                .compose(RxUtils.load<NetListExt<ProjectInfoE>>(mRootView, this))
                .map(NetAnyFunc<ProjectInfoE>())
                .subscribe(object : ErrorHandleSubscriber<ProjectInfoE>(mErrorHandler) {
                    override fun onNext(t: ProjectInfoE) {
                        mRootView.updateProjectInfo(t)
                    }
                })
    }

    fun getProjectProgress() {
        mModel.queryTunnelUnitProjProgress(RQueryProjectProgress())
                .compose(RxUtils.load<NetListExt<ProjectProgressE>>(mRootView, this))
                .map(NetListExtFunc<ProjectProgressE>())
                .subscribe(object : ErrorHandleSubscriber<MutableList<ProjectProgressE>>(mErrorHandler) {
                    override fun onNext(t: MutableList<ProjectProgressE>) {
                        // Only the first record is shown; returning early on an empty list keeps
                        // t[0] from throwing IndexOutOfBoundsException.
                        if(t.isEmpty())return
                        mRootView.updateProjectProgress(t[0])
                    }
                })
    }
}
