package com.zenvevel.common.util

import android.app.Activity
import android.view.WindowManager

/**
 * Keeps a form's fields above the soft keyboard: the activity's window resizes when it opens.
 */
class KeyBoardUtil(activity: Activity) {

    init {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
