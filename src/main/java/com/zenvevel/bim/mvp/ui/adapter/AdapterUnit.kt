package com.zenvevel.bim.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.bim.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.view.entity.TunnelUnitProjectE

/**
 * Drawer list of the BIM home: unit projects (type 1) or temporary buildings (type 2).
 */
class AdapterUnit : BaseAdapter<TunnelUnitProjectE>(R.layout.bim_item_unit) {
    private var mType = 1

    override fun convert(helper: BaseViewHolder, item: TunnelUnitProjectE) {
        helper.setText(R.id.tvName, if (mType == 1) item.unit_proj_name else item.temp_building_name)
    }

    fun setType(type: Int) {
        mType = type
    }
}
