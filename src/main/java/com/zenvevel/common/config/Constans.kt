package com.zenvevel.common.config

object Constans {
    /** Route of the main screen. */
    const val homePage = "/app/HomeActivity"

    /** Page of the user agreement. */
    const val REGISTER_PROTOCOL = "file:///android_asset/protocol.html"

    /** Filled in when a screen reads the status bar's height. */
    var status_bar_height = 0
}
