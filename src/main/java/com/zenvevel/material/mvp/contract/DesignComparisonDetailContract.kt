/*
 * Pairs a plain BaseView with a Model that declares no methods of its own.
 */
package com.zenvevel.material.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface DesignComparisonDetailContract {
    interface View : BaseView

    interface Model : IModel {

    }
}
