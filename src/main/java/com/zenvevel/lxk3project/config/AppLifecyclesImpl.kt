/*
 * Hooks into the application lifecycle to set up ARouter at startup. onCreate first initialises
 * the router, then registers ten route groups by hand, one per module listed in the imports, so
 * that screens open by their route paths. The other two lifecycle hooks do nothing.
 */
package com.zenvevel.lxk3project.config

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$attend`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$log`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$bim`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$msg`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$measure`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$personnel`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$material`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$quality`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$safe`
import com.jess.arms.base.delegate.AppLifecycles

/**
 * Starts the router and registers the route tables of the modules, so that screens open by their
 * route paths.
 */
class AppLifecyclesImpl : AppLifecycles {
    /**
     * Nothing needs to happen before the base context is attached.
     */
    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
        // ARouter's instance is only usable after init, so this call must stay ahead of every
        // addRouteGroup.
        ARouter.init(application)
        // Each group's class is instantiated and added here; routes in a group left out of this
        // list are not registered by this code.
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$app`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$attend`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$log`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$bim`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$msg`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$measure`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$personnel`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$material`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$quality`())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$safe`())
    }

    override fun onTerminate(application: Application) {}
}
