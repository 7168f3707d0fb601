package com.zenvevel.common.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps a mileage field a plain number: digits with at most one decimal point.
 */
class StakeInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        return if (Regex("^\\d*\\.?\\d*$").matches(result)) null else ""
    }
}
