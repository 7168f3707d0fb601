package com.zenvevel.common.util

import android.app.Activity
import android.graphics.Color

object StatusBarUtil {

    /** Lets the window draw the status bar's background in a clear colour. */
    fun setStatusBarTransparent(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
