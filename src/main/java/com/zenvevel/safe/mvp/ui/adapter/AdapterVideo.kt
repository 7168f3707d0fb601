package com.zenvevel.safe.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.MonitorE

/**
 * Camera rows: a tap on the row plays the camera, btnTop pins it to the top.
 */
class AdapterVideo : BaseAdapter<MonitorE>(R.layout.safe_item_video) {
    override fun convert(helper: BaseViewHolder, item: MonitorE) {
        helper.setText(R.id.tvName, item.camera)
                .addOnClickListener(R.id.itemContent)
                .addOnClickListener(R.id.btnTop)
    }
}
