package com.zenvevel.common.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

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
    /** A stake such as "DK12+345.6" to metres (12345.6); a plain number stays as it is. */
    fun getValueFormString(s: String): Float {
        val t = s.replace(Regex("[^0-9+.]"), "")
        val parts = t.split("+")
        return if (parts.size > 1) strToFloat(parts[0]) * 1000 + strToFloat(parts[1]) else strToFloat(t)
    }

    /** Whether the value lies between the two bounds, in either order. */
    fun atScope(value: Float, min: Float, max: Float): Boolean = value >= minOf(min, max) && value <= maxOf(min, max)

    /** The stake the length (metres) after the start stake, as "12+345.6". */
    fun getValueAddLength(startStake: String, length: String): String {
        val value = BigDecimal(getValueFormString(startStake).toString()).add(BigDecimal(strToFloat(length).toString()))
        val km = value.toInt() / 1000
        return "$km+" + DecimalFormat("000.##").format(value.subtract(BigDecimal(km * 1000)))
    }
}
