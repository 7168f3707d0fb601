/*
 * Formats one material usage line as a label and an amount.
 */
package com.zenvevel.log.mvp.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.log.R
import com.zenvevel.log.entity.MaterialE

class AdapterProgressMaterial(list: List<MaterialE>)
    : BaseAdapter<MaterialE>(R.layout.log_item_progress_material, list) {

    override fun convert(helper: BaseViewHolder, item: MaterialE) {
        // A remark switch of 1 adds the lining remarks after the specification, so
        // "Bolt(M20/arch)：" replaces "Bolt(M20)："; the amount joins dosage and unit directly, so
        // "12" and "kg" give "12kg".
        helper.setText(R.id.tvMaterialName, if (item.material_management_lining_remake_switch == 1) {
            "${item.material_information_name}(${item.material_information_specification}/${item.material_management_lining_remarks})："
        } else {
            "${item.material_information_name}(${item.material_information_specification})："
        }).setText(R.id.tvMaterialValue, "${item.daily_dosage}${item.material_information_unit}")
    }
}
