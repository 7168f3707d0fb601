/*
 * Pairs an empty IModel contract with a view adding nothing to BaseView.
 */
package com.zenvevel.lxk3project.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface LaunchContract {
    interface Model : IModel {
    }

    interface View : BaseView {
    }
}
