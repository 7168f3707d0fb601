/*
 * Binds each BuildPartE to a progress row: a circular gauge shows the part's completion
 * percentage, and text views show plan and pile lengths, with the pile start and end prefixed by a
 * unit that setUnit can change.
 */
package com.zenvevel.lxk3project.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.entity.BuildPartE

class AdapterProgress : BaseAdapter<BuildPartE>(R.layout.item_progress) {

    /**
     * Goes in front of the non-empty pile start and end. A change through setUnit shows only in
     * rows bound after it.
     */
    private var mUnit = "K"

    override fun convert(helper: BaseViewHolder, item: BuildPartE) {
        val view = helper.getView<CircleProgress>(R.id.cpProgress)
        view.setHint(defaultValue(item.build_part))
        // The percentage is passed to the gauge as a Float.
        view.setValue(item.part_build_percent.toFloat())
        helper.setText(R.id.tvMonthPlan, item.month_plan_length)
                .setText(R.id.tvDurationCurrent, item.daily_detail_pile_length)
                .setText(R.id.tvStartCurrent, if (item.daily_detail_pile_start.isEmpty()) "" else mUnit + item.daily_detail_pile_start)
                .setText(R.id.tvEndCurrent, if (item.daily_detail_pile_end.isNotEmpty()) mUnit + item.daily_detail_pile_end else "")
    }

    fun setUnit(unit: String) {
        mUnit = unit
    }
}
