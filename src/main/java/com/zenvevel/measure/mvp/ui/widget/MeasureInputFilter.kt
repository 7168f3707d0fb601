/*
 * Turns a lone "." typed into an empty field into "0." and otherwise returns null, which leaves
 * the typed text unchanged; the SPECIAL_CHARS pattern is not used by filter.
 */
package com.zenvevel.measure.mvp.ui.widget

import android.text.InputFilter
import android.text.Spanned

class MeasureInputFilter : InputFilter {
    companion object {
        // 正则表达式匹配不允许输入的特殊字符
        const val SPECIAL_CHARS = "[ `><~!@#$%^&*()+=|{}':;',\\[\\]./?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、\n？-]"
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Both conditions must hold, so a null dest never triggers the rewrite, and a "." typed
        // after existing text passes through as typed.
        if (source == "." && dest?.toString()?.length == 0) {
            return "0."
        }
        return null
    }
}
