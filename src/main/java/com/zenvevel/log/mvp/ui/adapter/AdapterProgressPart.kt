/*
 * Renders one daily progress part. It shows a station range built from the pile prefix, the daily
 * advance and total length with the metre suffix, the rock level with its grade suffix, and the
 * support type. A nested AdapterProgressMaterial list shows the part's materials.
 */
package com.zenvevel.log.mvp.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addSuffix
import com.zenvevel.log.R
import com.zenvevel.log.entity.ShouldBuildPart

class AdapterProgressPart(list: List<ShouldBuildPart>, private val unit: String = "")
    : BaseAdapter<ShouldBuildPart>(R.layout.log_item_progress_part, list) {

    override fun convert(helper: BaseViewHolder, item: ShouldBuildPart) {
        helper.setText(R.id.tvPartName, item.build_part).
        setText(R.id.tvStation, "$unit${item.daily_detail_pile_start}一${unit}${item.daily_detail_pile_end}")
                .setText(R.id.tvDailyAdvance, addSuffix(item.daily_detail_pile_length, "米"))
                .setText(R.id.tvTotal, addSuffix(item.part_build_length, "米"))
                .setText(R.id.tvRockLevel, addSuffix(item.daily_build_rock, "级"))
                .setText(R.id.tvLiningType, item.daily_build_support)
                .addOnClickListener(R.id.btnDelete, R.id.btnEdit)

        // Recreated on each bind, so the material list always matches the part being shown.
        helper.getView<RecyclerView>(R.id.listMaterial).run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = AdapterProgressMaterial(item.materials)
        }
    }
}
