package com.zenvevel.common.base

import com.jess.arms.mvp.IView

/**
 * View of every screen: MVPArms' IView plus a message from a string resource. onFinally runs once
 * when a request that showed the loading layer ends, so it hides that layer once.
 */
interface BaseView : IView {

    fun showMessage(msg: Int)

    fun onFinally() {
        hideLoading()
    }
}
