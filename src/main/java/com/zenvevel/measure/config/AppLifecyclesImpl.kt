package com.zenvevel.measure.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.integration.cache.IntelligentCache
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

        // Stores a disabled watcher under the kept RefWatcher class-name key that the fragment
        // callbacks read, so lookups by that key get a no-op.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)

    }

    override fun onTerminate(application: Application) {

    }
}
