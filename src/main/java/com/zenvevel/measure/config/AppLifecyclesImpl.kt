package com.zenvevel.measure.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class AppLifecyclesImpl : AppLifecycles {

    override fun attachBaseContext(base: Context) {

    }

    override fun onCreate(application: Application) {
        // LeakCanary analyzes heaps in a separate process, so app setup is skipped there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }

        // Stores a disabled watcher under the RefWatcher class name, so lookups by that key get a
        // no-op.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher::class.java.name, RefWatcher.DISABLED)

    }

    override fun onTerminate(application: Application) {

    }
}
