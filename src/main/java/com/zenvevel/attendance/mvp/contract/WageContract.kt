/*
 * Wage contract whose View and Model add nothing to their bases.
 */
package com.zenvevel.attendance.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface WageContract {
    interface View : BaseView

    interface Model : IModel
}
