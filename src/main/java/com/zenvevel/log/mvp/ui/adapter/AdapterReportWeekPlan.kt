/*
 * Binds MonthPlanDetailE rows for a plan report and uses the same focus-driven shared watcher as
 * the progress report. The watcher sees the length field only while it has focus, and curPosition
 * and tvEnd name the row being edited. Each edit stores the trimmed length at once. The end stake
 * is then recomputed from new_pile_start inside a small RxJava stream.
 */
package com.zenvevel.log.mvp.ui.adapter

import android.text.Editable
import android.text.InputFilter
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

class AdapterReportWeekPlan : BaseAdapter<MonthPlanDetailE>(R.layout.log_item_report_plan), TextWatcher {
    private var mUnit = "K"
    private var curPosition = -1//当前编辑的item位置
    private var tvEnd: TextView? = null

    override fun convert(helper: BaseViewHolder, item: MonthPlanDetailE) {
        helper.setText(R.id.tvPart, item.build_part)
                .setText(R.id.etLength, item.month_plan_detail_pile_length)
                .setText(R.id.tvUnit1, mUnit)
                .setText(R.id.tvUnit2, mUnit)
                .setText(R.id.tvStart, item.new_pile_start)
                .setText(R.id.tvEnd, item.new_pile_end)
                .addOnClickListener(R.id.btnCorrect)

        // After binding, this names the last bound row; the focus handler below re-points it to
        // the edited row.
        tvEnd = helper.getView(R.id.tvEnd)

        helper.getView<EditText>(R.id.etLength).also {
            it.filters = arrayOf<InputFilter>(StakeInputFilter())
            it.setOnFocusChangeListener { v, hasFocus ->
                (v as EditText).also {
                    if (hasFocus) {
                        // Captured on focus so that afterTextChanged writes into the item whose
                        // field is being edited.
                        curPosition = helper.layoutPosition
                        // end stake shown in the row being edited
                        tvEnd = helper.getView(R.id.tvEnd)
                        // Because it is added only while focused, binding text in convert does not
                        // trigger a data write.
                        it.addTextChangedListener(this)
                    } else
                        it.removeTextChangedListener(this)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Written before the stream runs, so the length is kept even though the end stake is set
        // in the subscriber.
        data[curPosition].month_plan_detail_pile_length = s.toString().trim()
        // Every keystroke builds its own stream that emits one value. throttleFirst lets that
        // first value through, so the 4000 ms window never spans two keystrokes. No scheduler is
        // given, so the subscriber runs right away on the calling thread.
        Observable.create(ObservableOnSubscribe<String> {
            it.onNext(s.toString().trim())
        }).throttleFirst(4000, TimeUnit.MILLISECONDS)
                .subscribe { length ->
                    tvEnd?.let { it.text = NumberUtil.getValueAddLength(data[curPosition].new_pile_start, length) }
                    // Stores whatever tvEnd now displays, keeping item and view equal.
                    data[curPosition].new_pile_end = tvEnd?.text.toString()
                }
    }

    fun setUnit(unit: String) {
        mUnit = unit
    }
}
