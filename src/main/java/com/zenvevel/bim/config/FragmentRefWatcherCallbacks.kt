/*
 * After each fragment is destroyed, asks the RefWatcher kept in the app component's extras to
 * watch that fragment.
 */
package com.zenvevel.bim.config

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.jess.arms.integration.cache.IntelligentCache
import com.jess.arms.utils.ArmsUtils
import com.squareup.leakcanary.RefWatcher

class FragmentRefWatcherCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        if (f.activity == null) {
            return
        }

        // The key matches the entry AppLifecyclesImpl stores; with no entry, nothing is watched.
        val refWatcher = ArmsUtils.obtainAppComponentFromContext(f.activity).extras().get(IntelligentCache.getKeyOfKeep(RefWatcher::class.java.name)) as RefWatcher?
        if (refWatcher != null) {
            refWatcher.watch(f)
        }

    }

}
