/*
 * Shows the outbound comparison detail screen. setupActivityComponent builds a Dagger component
 * from the app component and a module holding this view, and that component injects the presenter.
 * initView hands back the layout to inflate, and initData sets the screen title from a string
 * resource.
 */
package com.zenvevel.material.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerOutboundComparisonDetailComponent
import com.zenvevel.material.di.module.OutboundComparisonDetailModule
import com.zenvevel.material.mvp.contract.OutboundComparisonDetailContract
import com.zenvevel.material.mvp.presenter.OutboundComparisonDetailPresenter
import com.jess.arms.di.component.AppComponent

class OutboundComparisonDetailActivity : IBaseActivity<OutboundComparisonDetailPresenter>(),
    OutboundComparisonDetailContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerOutboundComparisonDetailComponent
            .builder()
            .appComponent(appComponent)
            .outboundComparisonDetailModule(OutboundComparisonDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // The layout is the one named for the design comparison detail screen, so this outbound
        // screen shares it.
        return R.layout.material_activity_design_comparison_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        title=getString(R.string.material_outbound_comparison_detail)
    }


    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnEdit->{}
        }
    }

}
