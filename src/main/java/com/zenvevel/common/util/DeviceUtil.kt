package com.zenvevel.common.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object DeviceUtil {

    fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
