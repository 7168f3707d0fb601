/*
 * Screen for adding a design comparison that currently only sets up its Dagger component and shows
 * its layout. Injection runs first, then initView supplies the layout id and initData runs with
 * nothing in it.
 */
package com.zenvevel.material.mvp.ui.activity

import android.os.Bundle

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerDesignComparisonAddComponent
import com.zenvevel.material.di.module.DesignComparisonAddModule
import com.zenvevel.material.mvp.contract.DesignComparisonAddContract
import com.zenvevel.material.mvp.presenter.DesignComparisonAddPresenter
import com.jess.arms.di.component.AppComponent

class DesignComparisonAddActivity : IBaseActivity<DesignComparisonAddPresenter>(), DesignComparisonAddContract.View {
    /**
     * Passing this activity into the module gives the presenter its view; the presenter is
     * injected into the activity here.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDesignComparisonAddComponent.builder()
                .appComponent(appComponent)
                .designComparisonAddModule(DesignComparisonAddModule(this))
                .build().inject(this)
    }

    /**
     * The returned id is the layout the base activity shows.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.material_activity_design_comparison_add
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
