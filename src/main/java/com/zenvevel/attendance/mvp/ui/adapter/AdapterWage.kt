/*
 * Fills every wage row with the same fixed date and amount texts, whatever the item string holds,
 * and registers tvView for item child clicks.
 */
package com.zenvevel.attendance.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.attendance.R
import com.zenvevel.common.base.BaseAdapter

class AdapterWage : BaseAdapter<String>(R.layout.attend_item_wage) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvDate, "2020-05-15")
                .setText(R.id.tvAmountActual, "5000.00")
                .setText(R.id.tvAmountPayable, "4800.00")
                .addOnClickListener(R.id.tvView)
    }
}
