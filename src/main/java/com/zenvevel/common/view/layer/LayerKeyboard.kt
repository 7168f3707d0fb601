/*
 * Shows a bottom dialog with its own keypad for typing a stake and a mileage, and passes the
 * joined "stake+mileage" text to a CallBack. The bindData block looks up the views, fills the
 * prefix and scope labels, and records in focusEdit which EditText key presses go to. Until that
 * block runs, the view fields stay null, so setPrefix and setScope only store strings. Confirming
 * passes the text out and hides the dialog, which clears both fields.
 */
package com.zenvevel.common.view.layer

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.zenvevel.common.R
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.StakeInputFilter
import com.zenvevel.common.util.ToastUtil

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * prefix only feeds the labels; scopeStart and scopeEnd feed the scope label and atScope, which
 * nothing here calls.
 */
class LayerKeyboard(
    val aty: FragmentActivity
    , private val mCallBack: CallBack
    , internal var prefix: String = "DILL" //内容前缀 e.g. {DILL}K1+000--{DILL}K1+500
    , internal var scopeStart: String = "0"//内容详情 e.g. {DILL}K1+000--{DILL}K1+500
    , internal var scopeEnd: String = "000"//内容详情 e.g. {DILL}K1+000--{DILL}K1+500
    , backgroundDimAmount: Float = 0.5f//遮罩值 默认0-1
) {

    internal var tvPrefix: TextView? = null
    internal var keyPoint: TextView? = null
    internal var tvScope: TextView? = null

    internal var etStake: EditText? = null
    internal var etMileage: EditText? = null
    /**
     * Null until a field gains focus.
     */
    internal var focusEdit: EditText? = null //当前输入位置
    /**
     * The ids passed to onClick must match the when branches, so a new key has to be added in both
     * places.
     */
    private val layer = AnyLayer.dialog(aty)
        .contentView(R.layout.dialog_report_keyboard)
        .backgroundDimAmount(backgroundDimAmount)
        .cancelableOnTouchOutside(true)
        .cancelableOnClickKeyBack(true)
        .gravity(Gravity.BOTTOM)
        .contentAnimator(DialogUtil.getUnifyAnimatorBottom())
        .bindData {
            tvScope = it.getView<TextView>(R.id.tvPileRange)
            tvPrefix = it.getView<TextView>(R.id.tvPrefix)
            keyPoint = it.getView<TextView>(R.id.key_point)

            etStake = it.getView<EditText>(R.id.etStake)
            etMileage = it.getView<EditText>(R.id.etMileage)
            // Example: prefix DILL, scopeStart 0 and scopeEnd 000 give DILL0--DILL000.
            tvScope?.setText(prefix + scopeStart + "--" + prefix + scopeEnd)
            tvPrefix?.setText(prefix)

            //桩号
            etStake?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Focusing the stake field shows the prefix and hides the key_point key.
                    tvPrefix?.visibility = View.VISIBLE
                    focusEdit = etStake
                    keyPoint?.visibility = View.GONE
                }
            }
            // This listener does not check hasFocus, so losing focus also shows key_point and sets
            // focusEdit to etMileage.
            etMileage?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                keyPoint?.visibility = View.VISIBLE
                focusEdit = etMileage
            }

            // The listeners are set before this call, so focusEdit points at etStake before any
            // key press; delete and inputValue dereference it with !!.
            etStake?.requestFocus()
            // Stops the system soft keyboard from opening, so only the dialog's keys enter text.
            etStake?.setShowSoftInputOnFocus(false)
            etMileage?.setShowSoftInputOnFocus(false)


            // Only the mileage field gets StakeInputFilter; stake input is unfiltered.
            etMileage?.filters = arrayOf(StakeInputFilter())

        }
        .onClick({ layer: Layer, view: View ->
            when (view.id) {
                R.id.btnDetermine -> determine()
                R.id.key_del -> delete()
                // Each digit or point key types its own label text.
                R.id.key_point, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_0 -> {
                    inputValue((view as TextView).text.toString())
                }
            }
        }, R.id.btnDetermine, R.id.key_del, R.id.key_point, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_0)



    private fun delete() {
        // Removes the last character; an empty field is left unchanged.
        if (focusEdit!!.editableText.length > 0) {
            val end=focusEdit!!.editableText.length
            val start=end-1
            focusEdit!!.editableText.delete(start, end)
        }
    }

    /**
     * Example: stake 12 and mileage 300 give "12+300". If either field is empty, a toast asks for
     * complete input and the dialog stays open.
     */
    private fun determine() {
        val stake = etStake?.text.toString()
        val mileage = etMileage?.text.toString()
        if (stake.isNotEmpty() && mileage.isNotEmpty()) {
            mCallBack.onDetermine(stake + "+" + mileage)
            hideLayer()
        } else {
            ToastUtil.show(aty, "请输入完整数据")
        }
    }

    private fun inputValue(input: String) {
        // Appends at the end of the text, not at the cursor.
        focusEdit!!.editableText.append(input)
    }

    private fun resetValue() {
        // Exceptions from setText are swallowed so that hiding the dialog still goes ahead.
        try {
            etStake?.setText("")
            etMileage?.setText("")
        } catch (e: Exception) {

        }
    }


    fun setPrefix(prefix: String = "DILL") {
        this.prefix = prefix
        // The scope label keeps the old prefix until setScope runs or the views are bound again.
        tvPrefix?.setText(prefix)
    }

    fun setScope(start: String, end: String) {
        scopeStart = start
        scopeEnd = end
        // Rebuilt with the current prefix, in the same format that bindData uses.
        tvScope?.text = prefix + scopeStart + "--" + prefix + scopeEnd
    }

    /** Whether the stake lies in the scope set by setScope. */
    fun atScope(stakeValue: String): Boolean =
        NumberUtil.atScope(NumberUtil.getValueFormString(stakeValue), NumberUtil.getValueFormString(scopeStart), NumberUtil.getValueFormString(scopeEnd))

    //显示气泡
    fun showLayer() {
        layer.show()
    }

    //隐藏气泡
    fun hideLayer() {
        // Runs even when the layer is not showing, so the fields are cleared either way.
        resetValue()
        if (layer.isShow) {
            layer.dismiss()
        }
    }

    /**
     * The caller receives the confirmed "stake+mileage" text here.
     */
    interface CallBack {
        fun onDetermine(stakeValue: String)
    }

}
