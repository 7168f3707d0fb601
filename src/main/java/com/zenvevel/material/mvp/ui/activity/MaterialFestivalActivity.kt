/*
 * Hosts tabs for the design-comparison and outbound-comparison fragments, limited to the modules
 * that the permission query returns. initData reads the requested tab index, then builds the tabs
 * inside the query callback. An empty result closes the activity. Otherwise a parallel list of
 * titles and fragments, in the order returned, is attached to the view pager. The tab callbacks
 * and btnClick do nothing.
 */
package com.zenvevel.material.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerMaterialFestivalComponent
import com.zenvevel.material.di.module.MaterialFestivalModule
import com.zenvevel.material.mvp.contract.MaterialFestivalContract
import com.zenvevel.material.mvp.presenter.MaterialFestivalPresenter
import com.zenvevel.material.mvp.ui.fragment.DesignComparisonFragment
import com.zenvevel.material.mvp.ui.fragment.OutboundComparisonFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.material_activity_material_festival.*

class MaterialFestivalActivity : IBaseActivity<MaterialFestivalPresenter>(), MaterialFestivalContract.View, OnTabSelectListener {

    override fun useFragment(): Boolean = true

    override fun useEventBus(): Boolean = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMaterialFestivalComponent
            .builder()
            .appComponent(appComponent)
            .materialFestivalModule(MaterialFestivalModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.material_activity_material_festival

    override fun initData(savedInstanceState: Bundle?) {

        // Defaults to the first tab when the caller sends no position.
        val pos = intent.getIntExtra("position", 0)
        val nameList = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()
        PermissionOperateUtil.queryPermission(
            baseContext, arrayOf(
                PermissionOperateUtil.ModuleParentEng.MaterialDesignComparison,
                PermissionOperateUtil.ModuleParentEng.MaterialOutboundComparison
            ), PermissionOperateUtil.Action.QUERY
        ) {
            // Null or empty results both close the activity, so it never shows a page without
            // tabs.
            if (it.isNullOrEmpty()) {
                finish()
                return@queryPermission
            }

            // nameList and fragmentList grow together, one title per fragment at the same index.
            // Their order follows the returned list, and unknown modules are ignored.
            it.forEach {
                when (it) {
                    PermissionOperateUtil.ModuleParentEng.MaterialDesignComparison -> {
                        nameList.add(resources.getString(R.string.material_design_comparison))
                        fragmentList.add(DesignComparisonFragment.newInstance())
                    }
                    PermissionOperateUtil.ModuleParentEng.MaterialOutboundComparison -> {
                        nameList.add(resources.getString(R.string.material_outbound_comparison))
                        fragmentList.add(OutboundComparisonFragment.newInstance())
                    }
                    else -> {}

                }
            }
            tabLayout.attachViewPager2(viewPager, nameList, fragmentList, this)
            tabLayout.setOnTabSelectListener(this)
            // pos is an index into the tabs that were built, not a module. If only one module
            // comes back, pos 1 fails 1 <= 0 and the first tab stays selected, while pos 0 selects
            // whichever module is present.
            if(pos <= fragmentList.size - 1){
                tabLayout.currentTab = pos
            }
        }
    }

    fun btnClick(view: View) {
        when(view.id){
            R.id.layoutSection->{
            }
        }
    }

    override fun onTabSelect(position: Int) {

    }

    override fun onTabReselect(position: Int) {

    }

}
