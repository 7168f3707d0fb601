/*
 * Binds each ShouldBuildPart to a report row showing part, length, start and end stakes, rock
 * level and lining type, with a nested list of materials. The adapter itself is the one
 * TextWatcher shared by all rows. When a row's length field gains focus, curPosition and tvEnd are
 * pointed at that row and the watcher is attached; losing focus detaches it. Each edit then stores
 * the trimmed length on the item, recomputes the end stake from new_pile_start through NumberUtil,
 * and writes the shown end back to the item.
 */
package com.zenvevel.log.mvp.ui.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.StakeInputFilter
import com.zenvevel.log.R
import com.zenvevel.log.entity.ShouldBuildPart

class AdapterReportProgress : BaseAdapter<ShouldBuildPart>(R.layout.log_item_report_progress), TextWatcher {

    /**
     * Shown in both unit labels; it is only read in convert, so a change applies to rows bound
     * after setUnit.
     */
    private var mUnit = "K"
    /**
     * Stays -1 until a length field gains focus. afterTextChanged indexes data with it, which
     * holds only because the watcher is attached on focus.
     */
    private var curPosition = -1//当前编辑的item位置
    private var tvEnd: TextView? = null

    override fun convert(helper: BaseViewHolder, item: ShouldBuildPart) {
        helper.setText(R.id.tvPart, item.build_part)
                .setText(R.id.etLength, item.daily_detail_pile_length)
                .setText(R.id.tvUnit1, mUnit)
                .setText(R.id.tvUnit2, mUnit)
                .setText(R.id.tvStart, item.new_pile_start)
                .setText(R.id.tvEnd, item.new_pile_end)
                .setText(R.id.tvRockLevel, item.daily_build_rock)
                .setText(R.id.tvLiningType, item.daily_build_support)
                .addOnClickListener(R.id.btnCorrect, R.id.tvRockLevel, R.id.tvLiningType, R.id.llAddMaterial)

        // After binding, this points at the last row bound, not the edited one, so the focus
        // handler re-points it.
        tvEnd = helper.getView(R.id.tvEnd)

        val etLength: EditText = helper.getView(R.id.etLength)
        etLength.tag = helper.layoutPosition
        etLength.filters = arrayOf<InputFilter>(StakeInputFilter())
        // Setting the listener replaces the one from a previous bind, so a recycled field keeps a
        // single focus listener.
        etLength.setOnFocusChangeListener { v, hasFocus ->
            (v as EditText).also {
                if (hasFocus) {
                    curPosition = helper.layoutPosition
                    // end stake shown in the row being edited
                    tvEnd = helper.getView(R.id.tvEnd)
                    // The watcher is attached only while focused, so the setText calls in convert
                    // do not fire afterTextChanged and overwrite item data.
                    it.addTextChangedListener(this)
                } else
                    it.removeTextChangedListener(this)
            }
        }

        // Each bind builds a fresh, empty material adapter; tapping a child view removes that
        // material row.
        val adapterReportMaterial = AdapterReportMaterial()
        (helper.getView<RecyclerView>(R.id.listMaterial)).also {
            it.layoutManager = LinearLayoutManager(mContext)
            adapterReportMaterial.setOnItemChildClickListener { adapter, view, position ->
                adapterReportMaterial.remove(position)
            }
            it.adapter = adapterReportMaterial
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The raw trimmed text is stored, so clearing the field stores an empty string.
        data[curPosition].daily_detail_pile_length = s.toString().trim()
        tvEnd?.let { it.text = NumberUtil.getValueAddLength(data[curPosition].new_pile_start,s.toString().trim()) }
        // Reading the end back from the view keeps the item equal to what the row displays.
        data[curPosition].new_pile_end = tvEnd?.text.toString()
    }

    fun setUnit(unit: String) {
        mUnit = unit
    }
}
