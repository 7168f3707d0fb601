package com.zenvevel.common.config

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens screens by their route path. The app has no route interceptors, so its postcards skip
 * the interceptor chain.
 */
object NavigateUtil {

    fun newIntent(path: String): Postcard = ARouter.getInstance().build(path).greenChannel()

    fun navigation(context: Context, path: String) {
        newIntent(path).navigation(context)
    }
}
