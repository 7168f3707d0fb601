package com.zenvevel.msgcenter.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.msgcenter.R
import com.zenvevel.msgcenter.entity.MsgHomeE

/**
 * The message categories; the chosen one is shown in the theme colour, unread counts on a red badge.
 */
class AdapterMsgHome : BaseAdapter<MsgHomeE>(R.layout.msg_item_home) {

    var selected = -1

    override fun convert(helper: BaseViewHolder, item: MsgHomeE) {
        helper.setText(R.id.tvName, item.msg_type_name)
                .setTextColor(R.id.tvName, ContextCompat.getColor(mContext,
                        if (helper.adapterPosition == selected) R.color.color_theme else R.color.color_tv_main))
                .setText(R.id.tvCount, item.unread_count.toString())
                .setGone(R.id.tvCount, item.unread_count > 0)
    }
}
