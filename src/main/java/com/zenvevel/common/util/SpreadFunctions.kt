/*
 * Extension helpers that turn nullable or raw strings into display text, convert seconds and
 * dates, hash text to hex MD5 and put typed extras onto an ARouter Postcard. The prefix, suffix
 * and default-value helpers fall back to StringUtil's DEFAULT_STRING when no default is given.
 * Each date helper builds a new SimpleDateFormat with the device's default locale. Weekday names
 * and today's date come from TimeUtil.
 */
package com.zenvevel.common.util

import android.os.Parcelable

import com.alibaba.android.arouter.facade.Postcard
import com.zenvevel.common.util.StringUtil.Companion.DEFAULT_STRING

import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 字符串添加后缀
 */
fun String?.addSuffix(suffix: String): String {
    // With one argument, Kotlin picks this overload over the one with a default parameter, so
    // empty input gives DEFAULT_STRING rather than an empty string.
    return addPrefixAndSuffix("", suffix)
}

/**
 * 字符串添加后缀
 */
fun String?.addSuffix(suffix: String, default: String = ""): String {
    return addPrefixAndSuffix("", suffix, default)
}

/**
 * 字符串添加前缀和后缀
 */
fun String?.addPrefixAndSuffix(prefix: String, suffix: String): String {
    return addPrefixAndSuffix(prefix, suffix, DEFAULT_STRING)
}

/**
 * 字符串添加前缀和后缀
 */
fun String?.addPrefixAndSuffix(prefix: String, suffix: String, default: String = ""): String {
    // Null, blank text and the literal "0" all count as missing. For example, "5" with prefix "x"
    // and suffix "kg" gives "x5kg", while "0" gives default.
    return if (this.isNullOrBlank() || this == "0") default else "$prefix$this$suffix"
}

/**
 * 为空的情况下设置默认值
 */
fun String?.defaultValue(str: String): String {
    // Unlike the no-argument defaultValue, this replaces blank text as well as null.
    return if (this.isNullOrBlank()) str else this
}

/**
 * 字符串转Float 默认值为0
 */
fun String.toFloat(str: String): Float {
    // Empty text gives 0f, but any other non-numeric text still throws NumberFormatException from
    // the standard parse.
    return if (length == 0) 0f else toFloat()
}

/**
 * 编码每4位之间添加一个空格
 * @return String 添加空格的编码
 */
fun String.addInterval(): String = if (length == 0) "" else "\\d{4}(?!$)".toRegex().replace(this, "$0 ")

/**
 * 转String为Long后处理
 */
fun String.secondToMills(): Long {
    return try {
        // Text that is not a whole number, such as "1.5", gives 0 instead of throwing, while "90"
        // gives 90000.
        toLong().secondToMills()
    } catch (e: NumberFormatException) {
        0L
    }
}

/**
 * Long毫秒数转Date对象
 */
fun Long.toDate(): Date {
    return Date(this)
}

/**
 * Date转String
 */
fun Date.toStr(format: String): String? {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

/**
 * String转Date
 */
fun String.strToDate(format: String): Date? {
    return try {
        // parse reads from the start of the text and ignores anything after the match. A
        // ParseException for an unreadable start becomes null.
        SimpleDateFormat(format, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * 获取日期的星期
 */
fun String?.getDateWeek(format: String = "yyyy-MM-dd"): String? {
    return try {
        // A null receiver, or text that does not match format, leaves date null, so the result is
        // null.
        val date = this?.strToDate(format)
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // In Calendar.DAY_OF_WEEK, 1 is Sunday and 7 is Saturday.
            TimeUtil.getWeekStr(calendar[Calendar.DAY_OF_WEEK])
        } else {
            null
        }
    } catch (e: ParseException) {
        null
    }
}

/**
 * 当前string是否是当天日期
 */
fun String?.dateIsToday(format: String = "yyyy-MM-dd"): Boolean {
    // This is plain text equality, so the receiver must use exactly the same pattern and zero
    // padding as TimeUtil's output.
    return TimeUtil.getToday(format) == this
}

/**
 * 对string进行md5加密
 * @receiver String 需要md5加密的字符串
 * @return String 加密完成的字符串
 */
fun String.md5(): String {
    return try {
        val instance = MessageDigest.getInstance("MD5")//获取md5加密对象
        val digest = instance.digest(toByteArray())//对字符串加密，返加字节数组
        val sb = StringBuffer()
        for (b in digest) {
            val i = b.toInt() and 0xff//获取字节的低八位有效值
            var hexString = Integer.toHexString(i)//将整数转化为16进制
            // Padding makes each byte add exactly two lowercase hex characters, so 10 becomes "0a"
            // and the whole result is 32 characters.
            if (hexString.length < 2)
                hexString = "0$hexString"
            sb.append(hexString)
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        AppLog.e("$this to md5 fail")
        ""
    }
}

/**
 * On a null Postcard each putExtra returns null without doing anything. Otherwise it returns the
 * result of the matching with call, so calls can be chained.
 */
fun Postcard?.putExtra(key: String, extra: Int) = this?.withInt(key, extra)

fun Postcard?.putExtra(key: String, extra: String) = this?.withString(key, extra)

fun Postcard?.putExtra(key: String, extra: Long) = this?.withLong(key, extra)

fun Postcard?.putExtra(key: String, extra: Boolean) = this?.withBoolean(key, extra)

fun Postcard?.putExtra(key: String, extra: Parcelable) = this?.withParcelable(key, extra)

fun Postcard?.putExtra(key: String, extra: Serializable) = this?.withSerializable(key, extra)

fun <T : Parcelable> Postcard?.putExtra(key: String, extra: ArrayList<T>) = this?.withParcelableArrayList(key, extra)

/**
 * Only null is replaced here; empty or blank text is returned as it is.
 */
fun String?.defaultValue() = if (this == null) DEFAULT_STRING else this

/**
 * Multiplies seconds by 1000, so 5 becomes 5000.
 */
fun Long.secondToMills(): Long = this * 1000
