package com.zenvevel.common.widget.singlepickview

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter

/**
 * Rows of the single-choice dialog; the chosen row is shown in the theme colour.
 */
class AdapterSinglePick : BaseAdapter<SinglePickE>(R.layout.item_single_pick) {

    override fun convert(helper: BaseViewHolder, item: SinglePickE) {
        helper.setGone(R.id.divideLine, helper.layoutPosition != data.size - 1)
        helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, if (item.select) R.color.color_theme else R.color.color_tv_main))
        helper.setText(R.id.tvName, item.name)
    }
}
