package com.zenvevel.attendance.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.zenvevel.attendance.R
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class GlobalConfiguration : ConfigModule {
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        // The attendance server's address is a setting (string attend_url).
        // The key "Attend" must match the Domain-Name header on every AttendApi method, or those
        // requests keep the default base URL.
        RetrofitUrlManager.getInstance().putDomain("Attend", context.getString(R.string.attend_url))
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        // Adds this module's app lifecycle hooks alongside those of other modules.
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {

    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {

    }
}
