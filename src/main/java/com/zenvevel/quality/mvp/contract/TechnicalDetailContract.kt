package com.zenvevel.quality.mvp.contract

import com.jess.arms.mvp.IModel
import com.zenvevel.common.base.BaseView

/**
 * 技术交底详情: everything shown comes with the opening intent, so nothing is asked of the model.
 */
interface TechnicalDetailContract {

    interface Model : IModel {
    }

    interface View : BaseView {
    }
}
