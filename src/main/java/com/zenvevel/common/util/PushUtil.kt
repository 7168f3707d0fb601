package com.zenvevel.common.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * System settings that keep the app receiving messages in the background.
 */
object PushUtil {

    /** Asks to leave the app out of battery optimisation. */
    fun requestWhiteList(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName)))
    }

    /** Opens the app's settings page, where background running is allowed. */
    fun requestBackstagePower(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
    }
}
