package com.zenvevel.attendance.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles

/**
 * The attendance module has nothing of its own to do in the app's lifecycle.
 */
class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {

    }

    override fun onCreate(application: Application) {

    }

    override fun onTerminate(application: Application) {

    }
}
