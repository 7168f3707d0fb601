/*
 * Contributes only an application lifecycle hook through the ConfigModule callbacks.
 * AppLifecyclesImpl is appended to the list, while global options, activity callbacks and fragment
 * callbacks are left unchanged.
 */
package com.zenvevel.bim.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

class GlobalConfiguration : ConfigModule {
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {}

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {}

    /**
     * Nothing is added here, so this module does not register FragmentRefWatcherCallbacks.
     */
    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {}
}
