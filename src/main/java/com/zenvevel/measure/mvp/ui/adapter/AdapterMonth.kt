/*
 * Binds each month row: the label comes from the row position, and the icon's visibility follows
 * the item's upload flag.
 */
package com.zenvevel.measure.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.measure.R
import com.zenvevel.measure.entity.MeasureMonthE
import java.util.Locale

class AdapterMonth : BaseAdapter<MeasureMonthE>(R.layout.measure_item_month) {
    override fun convert(helper: BaseViewHolder, item: MeasureMonthE) {
        // Position 0 shows "01" and position 11 shows "12"; the number is not read from the item.
        helper.setText(R.id.tvMonth, String.format(Locale.CHINA, "%02d", helper.adapterPosition + 1))
                .setGone(R.id.iconMonth, item.upload)
    }
}
