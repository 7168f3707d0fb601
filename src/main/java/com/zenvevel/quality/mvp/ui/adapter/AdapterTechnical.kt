/*
 * Fills the item layout's three text views straight from the entity fields, with no formatting or
 * null handling here.
 */
package com.zenvevel.quality.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.TechnologyClarificationE

/**
 * 技术交底 rows: theme, work area and date.
 */
class AdapterTechnical : BaseAdapter<TechnologyClarificationE>(R.layout.quality_item_technical) {
    override fun convert(helper: BaseViewHolder, item: TechnologyClarificationE) {
        helper.setText(R.id.tvTheme, item.quality_disclosure_theme)
            .setText(R.id.tvWorkArea, item.organ)
            .setText(R.id.tvTime, item.quality_disclosure_date)
    }
}
