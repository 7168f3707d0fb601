/*
 * Lists person search results, with the keyword held by BaseAdapter highlighted in each name and
 * the job title wrapped in 【】.
 */
package com.zenvevel.person.mvp.ui.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.addPrefixAndSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R

class AdapterSearch : BaseAdapter<PersonE>(R.layout.person_item_search_layout) {

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        // Rows with account_status 2 get the auxiliary color for name and duty and a hidden icon;
        // every other status uses the main color and shows the icon.
        helper.setText(R.id.tvName, StringUtil.matcherKeyword(keyword, defaultValue(item.account_name)))
                .setText(R.id.tvDuty, addPrefixAndSuffix(item.account_job, "【", "】"))
                .setTextColor(R.id.tvName, ContextCompat.getColor(mContext, if (item.account_status != 2) R.color.color_tv_main else R.color.color_tv_aux))
                .setTextColor(R.id.tvDuty, ContextCompat.getColor(mContext, if (item.account_status != 2) R.color.color_tv_main else R.color.color_tv_aux))
                .setVisible(R.id.icon, item.account_status != 2)
    }
}
