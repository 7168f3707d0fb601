/*
 * Hosts a tabbed pager whose tabs depend on which of two modules the user may query: statistical
 * analysis and tunnel measurement. initData asks PermissionOperateUtil for the granted modules. In
 * its callback it builds matching title and fragment lists, attaches them to the tab layout and
 * pager, and applies the state for tab 0. If nothing is granted, the activity finishes.
 * onTabSelect shows or hides the right button by fragment type, and btnClick opens
 * MeasureAddActivity from that button. getResources converts density with AutoSizeCompat using 750
 * as the height-based design size.
 */
package com.zenvevel.measure.mvp.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.measure.R
import com.zenvevel.measure.di.component.DaggerHomeComponent
import com.zenvevel.measure.di.module.HomeModule
import com.zenvevel.measure.mvp.contract.HomeContract
import com.zenvevel.measure.mvp.presenter.HomePresenter
import com.zenvevel.measure.mvp.ui.fragment.ChartFragment
import com.zenvevel.measure.mvp.ui.fragment.MeasureFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.measure_activity_home.*
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View, CustomAdapt, OnTabSelectListener {


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent
            .builder()
            .appComponent(appComponent)
            .homeModule(HomeModule(this))
            .build()
            .inject(this)
    }

    override fun useFragment(): Boolean = true

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.measure_activity_home
    }


    override fun initData(savedInstanceState: Bundle?) {
        viewPager.setScanScroll(false)
        val mTitles: MutableList<String> = mutableListOf()
        val mFragments = mutableListOf<Fragment>()
        // The lists are filled inside the callback, so the pager is attached only once the
        // permission answer arrives.
        PermissionOperateUtil.queryPermission(
            baseContext,
            arrayOf(
                PermissionOperateUtil.ModuleParentEng.analysis,//--统计分析
                PermissionOperateUtil.ModuleParentEng.TunnelMonitoring//隧道量测
            ),
            PermissionOperateUtil.Action.QUERY) {engs ->
            if (engs.isNullOrEmpty()) {
                // With neither module granted there is no tab to show, so the activity closes.
                finish()
            }else {
                // Each granted module adds a title and a fragment at the same index, so tab order
                // follows the order of engs. For example, [analysis, TunnelMonitoring] gives the
                // chart at tab 0 and the measure list at tab 1.
                engs.forEach { eng ->
                    when (eng) {
                        PermissionOperateUtil.ModuleParentEng.analysis -> {//--统计分析
                            mTitles.add(resources.getString(R.string.measure_graph_analysis))
                            mFragments.add(ChartFragment.newInstance())
                        }
                        else -> {//监测量测
                            mTitles.add(resources.getString(R.string.measure_monitoring_measurement))
                            mFragments.add(MeasureFragment.newInstance())
                        }
                    }
                }
                tabLayout.attachViewPager(viewPager, mTitles, mFragments, this)
                tabLayout.setOnTabSelectListener(this)
                // Called directly so the button state matches tab 0 before the user selects
                // anything.
                onTabSelect(0)
            }
        }
    }


    /**
     * The check uses fragment type rather than index because tab positions change with granted
     * permissions. The cast requires the pager's adapter to be a FragmentPagerAdapter.
     */
    override fun onTabSelect(position: Int) {
        // The chart tab hides the add button; the measurement tab shows it.
        if ((viewPager.adapter as FragmentPagerAdapter).getItem(position) is ChartFragment) {
            btnRight.visibility = View.GONE
        } else {
            btnRight.visibility = View.VISIBLE
        }
    }

    override fun onTabReselect(position: Int) {

    }


    /**
     * Only btnRight is handled; clicks from any other view do nothing.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnRight -> {
                launchActivity(MeasureAddActivity::class.java)
            }
        }
    }


    /**
     * Density is converted on every getResources call, based on a 750 design height since the
     * width flag is false.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 750f, false)
        return super.getResources()
    }

    override fun useAutoSize(): Boolean {
        return false
    }

    /**
     * These values repeat the height-based 750 setting passed to AutoSizeCompat in getResources.
     */
    override fun getSizeInDp(): Float {
        return 750f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }



}
