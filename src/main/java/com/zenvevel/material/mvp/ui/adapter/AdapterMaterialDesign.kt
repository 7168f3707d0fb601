/*
 * Binds each DesignComparisonE row of the design comparison list into material_item_design. Name,
 * specification, unit and type go in as plain text, followed by the planned, real and left
 * dosages. The percentage gets a sign appended, and a coloured status label is picked from
 * dosage_status.
 */
package com.zenvevel.material.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.material.R
import com.zenvevel.material.entity.DesignComparisonE

class AdapterMaterialDesign : BaseAdapter<DesignComparisonE>(R.layout.material_item_design) {

    override fun convert(helper: BaseViewHolder, item: DesignComparisonE) {
        // A null or empty dosage_percent leaves the rate blank, while "12.5" shows as "12.5%".
        helper.setText(R.id.tvName, item.material_information_name)
            .setText(R.id.tvModel, item.material_information_specification)
            .setText(R.id.tvUnit, item.material_information_unit)
            .setText(R.id.tvType, item.material_information)
            .setText(R.id.tvDesignQuantity, item.plan_dosage)
            .setText(R.id.tvActualAmount, item.real_dosage)
            .setText(R.id.tvExcessQuantity, item.left_dosage)
            .setText(
                R.id.tvExceedingRate,
                if (item.dosage_percent.isNullOrEmpty()) "" else item.dosage_percent + "%"
            )
            .apply {
                // Status 1 shows 欠耗 (under-consumed) and 3 shows 正常 (normal), both in
                // chart_color_4; 2 shows 超耗 (over-consumed) in color_aux; any other value sets
                // nothing on tvOverConsumed.
                when (item.dosage_status) {
                    1 ->
                        setText(R.id.tvOverConsumed, "欠耗")
                            .setTextColor(R.id.tvOverConsumed, ContextCompat.getColor(mContext, R.color.chart_color_4))
                    2 ->
                        setText(R.id.tvOverConsumed, "超耗")
                            .setTextColor(R.id.tvOverConsumed, ContextCompat.getColor(mContext, R.color.color_aux))
                    3 ->
                        setText(R.id.tvOverConsumed, "正常")
                            .setTextColor(R.id.tvOverConsumed, ContextCompat.getColor(mContext, R.color.chart_color_4))
                }
            }
    }
}
