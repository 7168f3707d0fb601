/*
 * Shows each CardE as one list row: convert writes the certificate's name, number and end date,
 * each passed through defaultValue. It also registers the manage and delete buttons, so their taps
 * reach the screen as item-child clicks rather than row clicks.
 */
package com.zenvevel.person.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.defaultValue
import com.zenvevel.person.R
import com.zenvevel.person.entity.CardE

/**
 * A certificate row: name, number and expiry date, with edit (btnManage) and delete (btnDel).
 */
class AdapterCard : BaseAdapter<CardE>(R.layout.person_item_card) {

    override fun convert(helper: BaseViewHolder, item: CardE) {
        helper.setText(R.id.tvCardName, defaultValue(item.credentials_name))
                .setText(R.id.tvCardNumber, defaultValue(item.credentials_number))
                .setText(R.id.tvCardEnd, defaultValue(item.credentials_end))
                .addOnClickListener(R.id.btnManage)
                .addOnClickListener(R.id.btnDel)
    }
}
