/*
 * Renders the rows of a single-choice list. The divider is hidden on the last row, and the
 * selected item's name is drawn in the theme colour while the others use the main text colour.
 */
package com.zenvevel.common.widget.singlepickview

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

class AdapterSinglePickDp : BaseAdapter<SinglePickE> {

    constructor() : super(R.layout.item_single_pick_dp)

    override fun convert(helper: BaseViewHolder, item: SinglePickE) {
        // setGone(id, false) hides the view. For example, with 3 items only the row at position 2
        // loses its divider.
        if (helper.layoutPosition == data.size - 1) {
            helper.setGone(R.id.divideLine, false)
        } else {
            helper.setGone(R.id.divideLine, true)
        }

        if (item.select) {
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_theme))
        } else {
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_tv_main))
        }

        helper.setText(R.id.tvName, item.name)
    }
}
