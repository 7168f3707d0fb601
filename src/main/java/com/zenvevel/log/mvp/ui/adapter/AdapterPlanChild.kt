/*
 * Renders one monthly plan detail row with the build part, a station range, and the planned length
 * passed to addSuffix with the metre suffix.
 */
package com.zenvevel.log.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addSuffix
import com.zenvevel.log.R
import com.zenvevel.log.entity.MonthPlanDetailE

class AdapterPlanChild(list: List<MonthPlanDetailE>, private val unit: String = "")
    : BaseAdapter<MonthPlanDetailE>(R.layout.log_item_plan_child, list) {

    override fun convert(helper: BaseViewHolder, item: MonthPlanDetailE) {
        // With unit "K", start "12+300" and end "12+500", the station reads "K12+300一K12+500"; the
        // default empty unit leaves bare values.
        helper.setText(R.id.tvPart, item.build_part)
                .setText(R.id.tvStation, "$unit${item.month_plan_detail_pile_start}一${unit}${item.month_plan_detail_pile_end}")
                .setText(R.id.tvMonthlyPlan, addSuffix(item.month_plan_detail_pile_length, "米"))
    }

}
