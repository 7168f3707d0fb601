/*
 * Declares a model role and a view role that add no members.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface DownloadFileContract {
    interface Model : IModel

    interface View : BaseView
}
