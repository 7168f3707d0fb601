package com.zenvevel.common.util

import android.util.Log

object AppLog {

    fun e(msg: String) {
        Log.e("lxk3", msg)
    }
}
