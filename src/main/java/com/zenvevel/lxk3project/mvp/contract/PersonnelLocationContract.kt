package com.zenvevel.lxk3project.mvp.contract

import com.zenvevel.common.base.BaseListView
import com.jess.arms.mvp.IModel

/**
 * Pairs an empty IModel contract with a view adding nothing to BaseListView.
 */
interface PersonnelLocationContract {
    interface Model : IModel {
    }

    interface View : BaseListView {
    }
}
