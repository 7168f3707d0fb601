/*
 * Binds each reply record to a list row: the replier's name, date and content, plus the deny
 * reason.
 */
package com.zenvevel.quality.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.RectificationDetailE

/**
 * 整改回复记录: who replied, when, what; and the reason when the reply was rejected.
 */
class AdapterRectificationDetail : BaseAdapter<RectificationDetailE>(R.layout.quality_item_rectification_detail) {
    override fun convert(helper: BaseViewHolder, item: RectificationDetailE) {
        // setGone shows tvDeny only when deny_account_id_union is non-zero, so a reply created
        // with the default of 0 hides it.
        helper.setText(R.id.tvName, item.account_name)
            .setText(R.id.tvTime, item.rectify_reply_date)
            .setText(R.id.tvContent, item.rectify_reply_content)
            .setText(R.id.tvDeny, item.deny_reason)
            .setGone(R.id.tvDeny, item.deny_account_id_union != 0)
    }
}
