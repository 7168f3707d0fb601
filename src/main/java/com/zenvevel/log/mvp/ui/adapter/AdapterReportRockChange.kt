package com.zenvevel.log.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.log.R
import com.zenvevel.log.entity.RockAlter

/**
 * The rock changes being reported: stakes (with the pile prefix) and old and new rock levels,
 * each tapped to be picked, and a delete button.
 */
class AdapterReportRockChange : BaseAdapter<RockAlter>(R.layout.log_item_report_rock_change) {
    private var mUnit = ""

    override fun convert(helper: BaseViewHolder, item: RockAlter) {
        helper.setText(R.id.tvStakeStart, if (item.rock_alter_pile_start.isNullOrEmpty()) "" else mUnit + item.rock_alter_pile_start)
            .setText(R.id.tvStakeEnd, if (item.rock_alter_pile_end.isNullOrEmpty()) "" else mUnit + item.rock_alter_pile_end)
            .setText(R.id.tvRockLevelOld, item.rock_alter_src)
            .setText(R.id.tvRockLevelNew, item.rock_alter_dst)
            .addOnClickListener(R.id.tvStakeStart, R.id.tvStakeEnd, R.id.tvRockLevelOld, R.id.tvRockLevelNew, R.id.btnDeleteRock)
    }

    fun setUnit(unit: String) {
        mUnit = unit
    }
}
