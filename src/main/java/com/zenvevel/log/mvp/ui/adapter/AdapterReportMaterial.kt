/*
 * Editable list of material dosages for a progress report, in which the adapter itself is the
 * single TextWatcher for every dosage field. Focusing a field records its row and attaches the
 * watcher. Losing focus detaches it, so only the field being edited writes back. Typed text is
 * trimmed and stored in that item's daily_dosage in the adapter's data list.
 */
package com.zenvevel.log.mvp.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.log.R
import com.zenvevel.log.entity.MaterialInfoE

class AdapterReportMaterial : BaseAdapter<MaterialInfoE>(R.layout.log_item_report_progress_material), TextWatcher {
    private var curPos: Int = -1

    override fun convert(helper: BaseViewHolder, item: MaterialInfoE) {
        helper.setText(R.id.tvMaterialName, if (item.material_management_lining_remake_switch == 1) {
            "${item.material_information_name}(${item.material_information_specification}/${item.material_management_lining_remarks})"
        } else {
            "${item.material_information_name}(${item.material_information_specification})"
        }).setText(R.id.etValue, item.daily_dosage)
                .setText(R.id.tvUnit, item.material_information_unit)
                .addOnClickListener(R.id.ivDeleteMaterial)
        helper.getView<EditText>(R.id.etValue).run {
            setTag(helper.layoutPosition)
            setOnFocusChangeListener { view, hasFocus ->
                when (hasFocus) {
                    true -> {
                        // Captured on focus rather than at bind, because layoutPosition is current
                        // only when it is read. afterTextChanged indexes data with this value, and
                        // it can only run after a focus event has set it.
                        curPos = helper.layoutPosition
                        (view as EditText).addTextChangedListener(this@AdapterReportMaterial)
                    }
                    false -> {
                        (view as EditText).removeTextChangedListener(this@AdapterReportMaterial)
                    }
                }
            }
        }
    }


    override fun afterTextChanged(s: Editable?) {
        data[curPos].daily_dosage = s.toString().trim()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
