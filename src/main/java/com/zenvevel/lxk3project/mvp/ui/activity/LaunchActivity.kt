/*
 * Splash screen that wires its presenter through Dagger, shows the launch layout, and when a timer
 * fires opens LoginActivity and closes itself.
 */
package com.zenvevel.lxk3project.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.di.component.DaggerLaunchComponent
import com.zenvevel.lxk3project.di.module.LaunchModule
import com.zenvevel.lxk3project.mvp.contract.LaunchContract
import com.zenvevel.lxk3project.mvp.presenter.LaunchPresenter
import com.jess.arms.di.component.AppComponent

/**
 * Splash screen: shows the logo for a moment, then opens the login screen.
 */
class LaunchActivity : IBaseActivity<LaunchPresenter>(), LaunchContract.View {

    /**
     * Fills this activity's injected members, with LaunchModule handing the activity in as the
     * contract view.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLaunchComponent
                .builder()
                .appComponent(appComponent)
                .launchModule(LaunchModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_launch
    }

    override fun initData(savedInstanceState: Bundle?) {
        timer = RxTimer()
        // The callback runs once RxTimer fires for the 1000 given here; the number it receives is
        // not used.
        timer?.timer(1000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                launchActivity(LoginActivity::class.java)
                // finish() after launching drops the splash from the back stack, so Back on the
                // login screen does not return here.
                finish()
            }
        })
    }
}
