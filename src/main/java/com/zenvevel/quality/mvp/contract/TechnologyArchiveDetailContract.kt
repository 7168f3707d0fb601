/*
 * Declares an empty MVP contract for the archive detail screen. Its Model and View add nothing to
 * IModel and BaseView.
 */
package com.zenvevel.quality.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * 技术资料档案
 */
interface TechnologyArchiveDetailContract {

    interface Model : IModel {
    }

    interface View : BaseView {
    }
}
