/*
 * Declares View and Model roles that add nothing beyond BaseView and IModel.
 */
package com.zenvevel.measure.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface HomeContract {

    interface View : BaseView {

    }

    interface Model : IModel {

    }

}
