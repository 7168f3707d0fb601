/*
 * Stateless companion helpers that check phone numbers and passwords, mask phone digits, compare
 * dotted version strings and build spans that recolour or resize parts of text. DEFAULT_STRING is
 * also the fallback used by the string extensions in this package. The span helpers wrap the given
 * text in a new Spannable and apply ForegroundColorSpan or AbsoluteSizeSpan with
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges is not styled.
 */
package com.zenvevel.common.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import java.util.regex.Pattern

class StringUtil {
    companion object {
        /**
         * The whole string must be exactly 11 digits and the first must be 1; a 10-digit string,
         * or one starting with 2, does not match.
         */
        private const val MOBILE_NUMBER_PATTERN = "^[1]\\d{10}$"
        private const val PASSWORD_PATTERN = "^.{6,12}$"
        /**
         * Matches any single whitespace character, including tabs and newlines.
         */
        private const val SPACE_PATTERN = "[\\s]"
        const val LOG_TAG = "hmily"
        const val DEFAULT_STRING = "暂无"

        /**
         * 验证手机号码
         */
        fun isTel(number: String) = Regex(MOBILE_NUMBER_PATTERN).matches(number)

        /**
         * 判断密码格式是否正确
         */
        fun isPassword(psw: String) = psw.length in 6..12

        /**
         * Returns true if a whitespace character appears anywhere in str, not only at the ends.
         */
        fun hasSpace(str: String) = Regex(SPACE_PATTERN).containsMatchIn(str)

        /**
         * 手机号中间四位转*，其他数字保持原样
         */
        fun hideTel(number: String?): String {
            return number?.run {
                // Null becomes an empty string and shorter text is returned unchanged. Otherwise
                // every run of 11 digits keeps its first three and last four digits; for a
                // 12-digit string the 12th digit stays after the masked run.
                if (length >= 11) {
                    "(\\d{3})\\d{4}(\\d{4})".toRegex().replace(this, "$1****$2")
                } else {
                    this
                }
            } ?: ""
        }

        /**
         * 编码每4位之间添加一个空格
         * @param number String 编码
         * @return String 添加空格的编码
         */
        fun addInterval(number: String): String = if (number.length == 0) "" else "\\d{4}(?!$)".toRegex().replace(number, "$0 ")

        /**
         * 字符串转Float 默认值为0
         */
        fun strToFloat(number: String): Float {
            // Empty text gives 0f, but other non-numeric text throws NumberFormatException.
            return if (number.isEmpty()) 0f else number.toFloat()
        }

        /**
         * 基于比较规则，此 String 在字典上小于、等于或大于参数指定的 String。返回 0，如果此 String 等于参数 String（如 compareTo 返回 0 一样）；返回小于 0 的
         * 值，如果此 String 在字典上小于 String 参量；返加大于 0 的值，如果此 String 在字典上大于 String 参量。
         * @param versionName1 String 比较值1
         * @param versionName2 String 比较值2
         * @return Int 比较结果（同compareTo类似）
         */
        fun compareVersion(versionName1: String?, versionName2: String?): Int {
            // If either side is null or blank, the two versions count as equal.
            if (versionName1 == null || versionName1.isBlank() || versionName2 == null || versionName2.isBlank()) {
                return 0
            }
            var versionName1_ = versionName1.replace("\\s".toRegex(), "")
            // Whitespace is removed before splitting, and both cleaned values are printed to
            // standard output.
            println(versionName1_)
            var versionName2_ = versionName2.replace("\\s".toRegex(), "")
            println(versionName2_)
            var diff = 0
            val vlist1 = versionName1_.split(".")
            val vlist2 = versionName2_.split(".")
            val length = if (vlist1.size < vlist2.size) vlist1.size else vlist2.size
            for (i in 0 until length) {
                // The longer segment wins first, so "10" beats "9" and "01" beats "1". Segments of
                // equal length then compare as case-insensitive text. The result is a raw
                // difference, not just -1, 0 or 1.
                diff = vlist1[i].length - vlist2[i].length
                if (diff != 0) break
                diff = vlist1[i].compareTo(vlist2[i], true)
                if (diff != 0) break
            }
            return if (diff == 0) {
                // When all shared segments match, the version with more segments is greater, so
                // "1.2" against "1.2.0" gives -1.
                vlist1.size - vlist2.size
            } else diff
        }

        /**
         * 关键词高亮（忽略大小写）
         * @param keyword 需要高亮的关键词
         * @param text 原文
         * @param color 高亮颜色，默认"#25f0a1"
         * @return SpannableString 高亮后的字符串
         */
        fun matcherKeyword(keyword: String?, text: String, color: Int = Color.parseColor("#25f0a1")): SpannableString {
            if (keyword.isNullOrBlank()) {
                return SpannableString(text)
            }
            // Matching runs on lowercased copies, and each match range is applied at the same
            // indices to the original text. Every non-overlapping occurrence gets its own span.
            val oText = text.toLowerCase()
            // 关键词按字面匹配，避免其中的正则特殊字符导致异常
            val p = Pattern.compile(Pattern.quote(keyword.toLowerCase()))
            val matcher = p.matcher(oText)
            val rtnString = SpannableString(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                rtnString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return rtnString
        }

        /**
         * 原字符串局部文字变色
         * @param content 原文字符
         * @param color 变色后的颜色,可用 "#25f0a1" 进行设置 或 int类型
         * @param start 开始地址
         * @param end 结束地址
         * @return SpannableString 变色后的字符串
         */
        fun getSpannableString(content: String, color: Int, start: Int, end: Int): SpannableString {
            val spanText = SpannableString(content)
            // setSpan throws if start or end falls outside the content or if end is before start.
            spanText.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spanText
        }

        fun changeTextColorAndSize(strBefore: String, strChange: String, colorChange: Int, colorTextSize: Int): SpannableStringBuilder {
            val span = SpannableStringBuilder(strBefore)
            span.append(strChange)
            //改变文字的颜色
            span.setSpan(ForegroundColorSpan(colorChange), strBefore.length, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //改变文字的大小
            span.setSpan(AbsoluteSizeSpan(colorTextSize), strBefore.length, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }
    }
}
