/*
 * Shows one comparison record, handed over as a Parcelable intent extra, in either
 * design-comparison or outbound-comparison mode. The pageType extra picks the title and which
 * quantity fields fill the first two value rows; every other row is filled the same way in both
 * modes. Setup runs once from initData, after injection and layout inflation, and reads views by
 * id with findViewById. The presenter is injected but never called here.
 */
package com.zenvevel.material.mvp.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerDesignComparisonDetailComponent
import com.zenvevel.material.di.module.DesignComparisonDetailModule
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.DesignComparisonDetailContract
import com.zenvevel.material.mvp.presenter.DesignComparisonDetailPresenter
import com.jess.arms.di.component.AppComponent

class DesignComparisonDetailActivity : IBaseActivity<DesignComparisonDetailPresenter>(), DesignComparisonDetailContract.View {
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDesignComparisonDetailComponent.builder()
                .appComponent(appComponent)
                .designComparisonDetailModule(DesignComparisonDetailModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.material_activity_design_comparison_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        initWidgetValue()
    }

    private fun initWidgetValue() {
        // A missing extra gives 1, so design mode is the default.
        val pageType = intent.getIntExtra("pageType", 1)
        // A missing extra yields null, and casting null to the non-null DesignComparisonE throws,
        // so callers must always put this extra.
        val e = intent.getParcelableExtra<Parcelable>("designComparisonE") as DesignComparisonE
        // Any pageType other than 1 (for example 2) takes the outbound branch.
        if (pageType == 1) {
            title = getString(R.string.material_design_comparison_detail)

            findViewById<TextView>(R.id.tvDesignQuantity).text = e.plan_dosage
            findViewById<TextView>(R.id.tvCumulativeDesignQuantity).text = e.total_plan_dosage
        } else {
            title = getString(R.string.material_outbound_comparison_detail)

            // Outbound mode reuses the design rows and only changes their captions, so the same
            // TextView ids show outbound values.
            findViewById<TextView>(R.id.tvCumulativeDesignQuantityDesc).text = getString(R.string.material_cumulative_outbound_quantity)
            findViewById<TextView>(R.id.tvDesignQuantityDesc).text = getString(R.string.material_outbound_quantity_1)

            // This quantity is turned into text with toString, while every other field is assigned
            // directly.
            findViewById<TextView>(R.id.tvDesignQuantity).text = e.usage_statistics_quantity.toString()
            findViewById<TextView>(R.id.tvCumulativeDesignQuantity).text = e.total_usage_statistics_quantity
        }

        // These name, type, model and unit rows are shared by both modes.
        findViewById<TextView>(R.id.tvName).text = e.material_information_name
        findViewById<TextView>(R.id.tvType).text = e.material_information
        findViewById<TextView>(R.id.tvModel).text = e.material_information_specification
        findViewById<TextView>(R.id.tvUnit).text = e.material_information_unit

        findViewById<TextView>(R.id.tvActualAmount).text = e.real_dosage
        findViewById<TextView>(R.id.tvExcessQuantity).text = e.left_dosage
        // The percent sign is appended to the raw value, so "12.5" shows as "12.5%".
        findViewById<TextView>(R.id.tvExcessRate).text = e.dosage_percent + "%"

        // The cumulative rows repeat the per-period rows using the total_ fields.
        findViewById<TextView>(R.id.tvCumulativeActualAmount).text = e.total_real_dosage
        findViewById<TextView>(R.id.tvCumulativeExcessQuantity).text = e.total_left_dosage
        findViewById<TextView>(R.id.tvCumulativeExcessRate).text = e.total_dosage_percent + "%"
    }

}
