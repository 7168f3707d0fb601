/*
 * Binds each main-screen module entry to one list row, taking the label from a string resource ID
 * in the entry's first slot and the icon from a drawable ID in its second.
 */
package com.zenvevel.lxk3project.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import com.zenvevel.common.view.entity.Quadruple
import com.zenvevel.lxk3project.R

class AdapterMain(data: List<Quadruple<Int, Int, String, ModuleParentEng>>?)
    : BaseAdapter<Quadruple<Int, Int, String, ModuleParentEng>>(R.layout.item_main_activity, data) {

    override fun convert(helper: BaseViewHolder, item: Quadruple<Int, Int, String, ModuleParentEng>) {
        helper
            .setText(R.id.tvModuleName, mContext.resources.getString(item.first))
            .setImageResource(R.id.iconModule, item.second)
    }
}
