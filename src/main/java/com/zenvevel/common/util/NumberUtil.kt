package com.zenvevel.common.util

import java.math.BigDecimal
import java.math.RoundingMode

object NumberUtil {

    /** Text to a number; empty or not a number gives 0. */
    fun strToFloat(s: String?): Float = s?.trim()?.toFloatOrNull() ?: 0f

    /** a / b rounded to scale decimals; 0 when b is 0 or either is not a number. */
    fun getStringDivideValue(a: String?, b: String?, scale: Int): Float {
        val divisor = strToFloat(b)
        if (divisor == 0f) return 0f
        return BigDecimal(strToFloat(a).toString()).divide(BigDecimal(divisor.toString()), scale, RoundingMode.HALF_UP).toFloat()
    }

    /** Text to a number rounded to scale decimals; empty or not a number gives 0. */
    fun strToFloat(s: String?, scale: Int): Float = BigDecimal(strToFloat(s).toString()).setScale(scale, RoundingMode.HALF_UP).toFloat()
}
