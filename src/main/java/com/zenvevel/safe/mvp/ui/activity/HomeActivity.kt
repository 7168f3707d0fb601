/*
 * Serves as the safety module's home screen: it sets the title, asks the presenter for a token
 * when it opens, and routes each button to a screen. The education button opens its screen
 * directly. The inspection, rectification, video and gas buttons first ask PermissionOperateUtil
 * for QUERY permission on their own module. Each of those screens is launched only when the
 * callback receives true.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerHomeComponent
import com.zenvevel.safe.di.module.HomeModule
import com.zenvevel.safe.mvp.contract.HomeContract
import com.zenvevel.safe.mvp.presenter.HomePresenter
import com.jess.arms.di.component.AppComponent

class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {


    /**
     * Dagger builds the component with a HomeModule that holds this view and injects the presenter
     * that initData calls.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_manager)
        mPresenter?.queryToken()
    }

    /**
     * Any view id not listed below does nothing.
     */
    fun btnClick(v: View) {
        when (v.id) {
            R.id.btnEducation -> launchActivity(SafeEducationActivity::class.java)
            // The launch runs inside the permission callback, so a false result ends silently with
            // no screen opened.
            R.id.btnPolling -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.SafeDailyInspection,
                PermissionOperateUtil.Action.QUERY
            ) {
                if (it) launchActivity(DailyInspectionActivity::class.java)
            }
            R.id.btnRectify -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.SafeRectify,
                PermissionOperateUtil.Action.QUERY
            ) {
                if (it) launchActivity(RectificationActivity::class.java)
            }
            R.id.btnVideo -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.YsyVideo,
                PermissionOperateUtil.Action.QUERY
            ) {
                if (it) launchActivity(VideoMonitorActivity::class.java)
            }
            R.id.btnGas -> PermissionOperateUtil.queryPermission(
                this,
                PermissionOperateUtil.ModuleParentEng.GasDetectInfo,
                PermissionOperateUtil.Action.QUERY
            ) {
                if (it) launchActivity(GasActivity::class.java)
            }
        }
    }
}
