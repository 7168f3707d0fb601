/*
 * Declares the login roles: a model that turns an RLogin into an Observable response holding
 * LoginE items, and a view that is told once login has succeeded.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.request.RLogin
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

interface LoginContract {
    interface Model : IModel {
        fun login(r: RLogin): Observable<NetResponse<NetListExt<LoginE>>>
    }

    interface View : BaseView {
        fun loginSuccessful()
    }
}
