package com.zenvevel.bim.config

import android.app.Application
import android.content.Context

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher

class AppLifecyclesImpl : AppLifecycles {
    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
        // LeakCanary runs analysis in its own process. App setup is skipped there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return
        }

        // Stores RefWatcher.DISABLED under the kept class-name key that the fragment callbacks read,
        // so watching through this entry records nothing.
        ArmsUtils.obtainAppComponentFromContext(application).extras().put(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name), RefWatcher.DISABLED)
    }

    override fun onTerminate(application: Application) {
    }
}
