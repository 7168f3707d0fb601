/*
 * Editable list of monthly plan details: the user types a length for each part, and the row's end
 * stake is derived from its start stake. The adapter is the one TextWatcher, attached to the
 * focused length field and removed on blur. curPosition and tvEnd point at that focused row. Each
 * edit stores the trimmed length, computes the new end with NumberUtil.getValueAddLength, and
 * writes it to both the end label and new_pile_end.
 */
package com.zenvevel.log.mvp.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.StakeInputFilter
import com.zenvevel.log.R
import com.zenvevel.log.entity.MonthPlanDetailE
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.TimeUnit

class AdapterReportPlan : BaseAdapter<MonthPlanDetailE>(R.layout.log_item_report_plan), TextWatcher {
    private var tvEnd: TextView? = null
    private var curPosition: Int = -1 //当前位置
    /**
     * Prefix shown beside both stakes; setUnit changes it only for rows bound afterwards.
     */
    private var mUnit = "K"

    override fun convert(helper: BaseViewHolder, item: MonthPlanDetailE) {
        helper.setText(R.id.tvPart, item.build_part)
                .setText(R.id.etLength, item.month_plan_detail_pile_length)
                .setText(R.id.tvUnit1, mUnit)
                .setText(R.id.tvUnit2, mUnit)
                .setText(R.id.tvStart, item.new_pile_start)
                .setText(R.id.tvEnd, item.new_pile_end)
                .addOnClickListener(R.id.btnCorrect)

        // Each bind overwrites this with the latest bound row's label; the focus handler below
        // reassigns it, so edits update the focused row.
        tvEnd = helper.getView(R.id.tvEnd)

        helper.getView<EditText>(R.id.etLength).run {
            // Replaces any existing input filters on the field with StakeInputFilter alone.
            filters = arrayOf(StakeInputFilter())
            setOnFocusChangeListener { view, hasFocus ->
                (view as EditText)
                when (hasFocus) {
                    true -> {
                        curPosition = helper.layoutPosition
                        // end stake shown in the row being edited
                        tvEnd = helper.getView(R.id.tvEnd)
                        view.addTextChangedListener(this@AdapterReportPlan)
                    }
                    false -> {
                        view.removeTextChangedListener(this@AdapterReportPlan)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        data[curPosition].month_plan_detail_pile_length = s.toString().trim()

        // The trimmed text is emitted into a new observable behind a 4000 ms throttleFirst window.
        // Its subscriber computes start plus length and copies the label's text into new_pile_end,
        // so the stored end matches what is displayed.
        Observable.create(ObservableOnSubscribe<String> {
            it.onNext(s.toString().trim())
        }).throttleFirst(4000, TimeUnit.MILLISECONDS).subscribe {
            tvEnd.run {
                this?.text = NumberUtil.getValueAddLength(data[curPosition].new_pile_start, it)
            }
            data[curPosition].new_pile_end = tvEnd?.text.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun setUnit(unit: String) {
        mUnit = unit
    }
}
