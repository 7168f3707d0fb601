package com.zenvevel.common.util

import java.util.Calendar
import java.util.Date
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtil {

    val now: Date
        get() = Date()

    fun getToday(format: String = "yyyy-MM-dd"): String = now.toStr(format)!!

    /** Calendar.DAY_OF_WEEK (1 = Sunday) to its name. */
    fun getWeekStr(dayOfWeek: Int): String = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[(dayOfWeek - 1) % 7]

    /** Whole months from start to end, each read with its own format. */
    fun getTimeDiff(end: String, start: String, endFormat: String, startFormat: String): Int {
        val e = end.strToDate(endFormat) ?: return 0
        val s = start.strToDate(startFormat) ?: return 0
        return getTimeDiff(e, s)
    }

    /** Whole months from start to end (negative when end is earlier). */
    fun getTimeDiff(end: Date, start: Date): Int {
        val e = Calendar.getInstance().apply { time = end }
        val s = Calendar.getInstance().apply { time = start }
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH)
    }

    /** a is the same day as b or later; both "yyyy-MM-dd". */
    fun biggerOrEqual(a: String, b: String): Boolean = a >= b

    /** A time in milliseconds as a date string. */
    fun getLongDate(millis: Long, format: String = "yyyy-MM-dd"): String = Date(millis).toStr(format)!!
    /** Milliseconds to "yyyy-MM-dd HH:mm". */
    fun timeToFormat(time: Long): String = time.toDate().toStr("yyyy-MM-dd HH:mm")!!
    /** The day that many days from today (negative: before), "yyyy-MM-dd". */
    fun getPreDate(days: Int): String = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time.toStr("yyyy-MM-dd")!!

    /** a is later than b; both in the same format, e.g. "yyyy-MM-dd". */
    fun bigger(a: String, b: String): Boolean = a > b

    /** Whole days from start to end, both "yyyy-MM-dd" (negative when end is earlier). */
    fun getDayDiff(end: String, start: String): Int {
        val e = end.strToDate("yyyy-MM-dd") ?: return 0
        val s = start.strToDate("yyyy-MM-dd") ?: return 0
        return Math.round((e.time - s.time) / 86400000.0).toInt()
    }

    /** A time in seconds (as the date choosers keep it) as a date string. */
    fun getLongDateMultiply1000(time: Long, format: String = "yyyy-MM-dd"): String = getLongDate(time * 1000, format)

    /** A date string in one format to another; "" when it does not parse. */
    fun changeTimeFormat(time: String, from: String, to: String): String = time.strToDate(from)?.toStr(to) ?: ""

    @Throws(ParseException::class)
    fun getDateMills(date: String, pattern: String): Long = SimpleDateFormat(pattern, Locale.CHINA).parse(date)!!.time
}
