/*
 * Supplies framework-wide setup: the network base URL, the AppLifecyclesImpl hooks run during the
 * application's lifecycle, no activity callbacks, and one fragment callback. That callback hands
 * each destroyed fragment to a LeakCanary RefWatcher, which it fetches from the app component's
 * extras cache.
 */
package com.zenvevel.lxk3project.config

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zenvevel.lxk3project.R
import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.integration.ConfigModule
import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

/**
 * 全局配置
 */
class GlobalConfiguration : ConfigModule {

    /**
     * The server's address is a setting (string base_url).
     */
    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        // Every relative path in AppApi, such as LEXIK3?op=QueryTunnelSubUnit, is resolved against
        // this value.
        builder.baseurl(context.getString(R.string.base_url))
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        //AppLifecycles 的所有方法都会在 BaseApplication 对应的生命周期中被调用
        lifecycles.add(AppLifecyclesImpl())
    }

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {
    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
        //FragmentLifecycleCallbacks 的所有方法都会在 BaseFragment 对应的生命周期中被调用
        lifecycles.add(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // 用 RefWatcher 检测已销毁的 Fragment 是否内存泄漏
                if (f.activity == null) return
                // The early return above keeps the !! from throwing. The watcher is looked up
                // under the keep-key built from RefWatcher's class name. The safe cast gives null
                // when no entry exists, and then no fragment is watched.
                val watcher = ArmsUtils.obtainAppComponentFromContext(f.activity!!).extras().get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?
                watcher?.watch(f)
            }
        })
    }
}
