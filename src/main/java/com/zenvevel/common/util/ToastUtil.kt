/*
 * Shows short toasts; the resource form and the Context extension both go through the string form.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtil {

    fun show(context: Context?, msg: String) {
        // A null context shows nothing instead of failing.
        if (context == null) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context, @StringRes resId: Int) {
        show(context, context.getString(resId))
    }
}

fun Context.toastShort(msg: String) = ToastUtil.show(this, msg)
