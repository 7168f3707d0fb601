/*
 * Empty MVP contract: View and Model only extend their bases.
 */
package com.zenvevel.bim.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface BimBoxContract {
    interface View : BaseView

    interface Model : IModel
}
