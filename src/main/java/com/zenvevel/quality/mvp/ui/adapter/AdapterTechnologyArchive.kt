/*
 * Copies doc_number, catalog and doc_date of each archive entry into the row's text views as they
 * are, without formatting.
 */
package com.zenvevel.quality.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.quality.R
import com.zenvevel.quality.entity.TechnologyDocE

/**
 * 技术档案 rows: document number, catalogue and date.
 */
class AdapterTechnologyArchive : BaseAdapter<TechnologyDocE>(R.layout.quality_item_technology_archive) {
    override fun convert(helper: BaseViewHolder, item: TechnologyDocE) {
        helper.setText(R.id.tvName, item.doc_number)
            .setText(R.id.tvTable, item.catalog)
            .setText(R.id.tvDate, item.doc_date)
    }
}
