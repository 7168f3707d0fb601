package com.zenvevel.log.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.log.R
import com.zenvevel.log.entity.RockAlter

/**
 * The rock changes of a report: the stakes with the pile prefix, old level to new level.
 */
class AdapterProgressRockChange(list: List<RockAlter>, private val unit: String = "") : BaseAdapter<RockAlter>(R.layout.log_item_progress_rock_change, list) {

    override fun convert(helper: BaseViewHolder, item: RockAlter) {
        helper.setText(R.id.tvStation, "$unit${item.rock_alter_pile_start}一$unit${item.rock_alter_pile_end}")
            .setText(R.id.tvRockLevel, "${item.rock_alter_src}→${item.rock_alter_dst}")
    }
}
