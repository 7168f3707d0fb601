/*
 * Binds one tunnel monitoring record to a table row. Each of the eleven text cells shows its field
 * through defaultValue, with "-" as the fallback. Three cells also change color by sign: this
 * settlement, deformation rate and cumulative settlement. The sign check parses the raw field
 * string with NumberUtil.strToFloat, so it runs on the field even when the cell shows "-".
 */
package com.zenvevel.measure.mvp.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.measure.R
import com.zenvevel.measure.entity.TunnelMeasureE

class AdapterTable : BaseAdapter<TunnelMeasureE>(R.layout.measure_item_table) {

    override fun convert(helper: BaseViewHolder, item: TunnelMeasureE) {
        helper.setText(R.id.tvPointNumber, defaultValue(item.monitoring_identifier, "-"))
                .setText(R.id.tvPointMileage, defaultValue(item.monitoring_station, "-"))
                .setText(R.id.tvFirstElevation, defaultValue(item.monitoring_initial_altitude, "-"))
                .setText(R.id.tvLastElevation, defaultValue(item.monitoring_last_altitude, "-"))
                .setText(R.id.tvThisElevation, defaultValue(item.monitoring_this_altitude, "-"))
                .setText(R.id.tvThisSettlement, defaultValue(item.monitoring_this_subside, "-"))
                .setText(R.id.tvTimeInterval, defaultValue(item.monitoring_interval, "-"))
                .setText(R.id.tvDeformationRate, defaultValue(item.monitoring_deformation_rate, "-"))
                .setText(R.id.tvCumulativeSettlement, defaultValue(item.monitoring_cumulative_subside, "-"))
                .setText(R.id.tvInitialTestTime, defaultValue(item.monitoring_initial_time, "-"))
                .setText(R.id.tvMeasureTime, defaultValue(item.monitoring_this_time, "-"))
        // A value below zero, such as "-1.5", gets color_aux, while zero and positive values get
        // color_tv_main. How a blank or non-numeric string parses is up to strToFloat. Both
        // branches set a color, so a recycled row never keeps the color from its previous record.
        helper.setTextColor(R.id.tvThisSettlement, ContextCompat.getColor(mContext,
                if (NumberUtil.strToFloat(item.monitoring_this_subside) < 0) R.color.color_aux else R.color.color_tv_main))
        helper.setTextColor(R.id.tvDeformationRate, ContextCompat.getColor(mContext,
                if (NumberUtil.strToFloat(item.monitoring_deformation_rate) < 0) R.color.color_aux else R.color.color_tv_main))
        helper.setTextColor(R.id.tvCumulativeSettlement, ContextCompat.getColor(mContext,
                if (NumberUtil.strToFloat(item.monitoring_cumulative_subside) < 0) R.color.color_aux else R.color.color_tv_main))
    }
}
