/*
 * Binds each BuildPartE row into the layer progress item: a circular progress shows the part name
 * as its hint and the build percent as its value, and four text fields show planned length, actual
 * length, start and end. Start and end get a unit prefix that setUnit can change.
 */
package com.zenvevel.bim.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.bim.entity.BuildPartE
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.widget.CircleProgress

class AdapterLayerProgress : BaseAdapter<BuildPartE>(R.layout.bim_layer_item_progress) {
    /**
     * The prefix is read at bind time, so a change only affects rows bound afterwards. For
     * example, start "5" with unit "K" shows "K5", while an empty start stays blank with no bare
     * prefix.
     */
    private var mUnit = "K"
    override fun convert(helper: BaseViewHolder, item: BuildPartE) {
        val viewProgress = helper.getView<CircleProgress>(R.id.progressPercent)
        viewProgress.setHint(defaultValue(item.build_part))
        viewProgress.setValue(item.part_build_percent.toFloat())
        helper.setText(R.id.tvPlan, item.month_plan_length)
                .setText(R.id.tvActual, item.daily_detail_pile_length)
                .setText(R.id.tvStart, if (item.daily_detail_pile_start.isEmpty()) "" else mUnit + item.daily_detail_pile_start)
                .setText(R.id.tvEnd, if (item.daily_detail_pile_end.isEmpty()) "" else mUnit + item.daily_detail_pile_end)
    }

    fun setUnit(unit: String) {
        mUnit = unit
    }
}
