/*
 * Binds DesignComparisonE rows for the outbound comparison list into the same material_item_design
 * layout as the design adapter. It relabels the quantity caption as outbound quantity and fills
 * that column from usage_statistics_quantity instead of plan_dosage. Real and left dosages, the
 * percentage and the status label are bound exactly as in the design adapter.
 */
package com.zenvevel.material.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.material.R
import com.zenvevel.material.entity.DesignComparisonE

class AdapterMaterialOutbound : BaseAdapter<DesignComparisonE>(R.layout.material_item_design) {

    override fun convert(helper: BaseViewHolder, item: DesignComparisonE) {
        // The quantity caption is overwritten on every bind, and usage_statistics_quantity is
        // turned into text with toString, whereas the other dosage fields are set directly.
        helper.setText(R.id.tvName, item.material_information_name)
            .setText(R.id.tvModel, item.material_information_specification)
            .setText(R.id.tvUnit, item.material_information_unit)
            .setText(R.id.tvType, item.material_information)
            .setText(R.id.tvDesignQuantityDesc,mContext.getString(R.string.material_outbound_quantity))
            .setText(R.id.tvDesignQuantity, item.usage_statistics_quantity.toString())
            .setText(R.id.tvActualAmount, item.real_dosage)
            .setText(R.id.tvExcessQuantity, item.left_dosage)
            .setText(
                R.id.tvExceedingRate,
                if (item.dosage_percent.isNullOrEmpty()) "" else item.dosage_percent + "%"
            )
            .apply {
                // 1 and 3 share chart_color_4 and 2 is marked with color_aux; other status values
                // leave the label untouched.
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
