/*
 * Declares the password-change pair: the model sends an RModifyPassword request as an Observable,
 * and the view is told through updateSuccess when it succeeds.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.request.RModifyPassword
import com.jess.arms.mvp.IModel

import io.reactivex.Observable

interface ResetPasswordContract {

    interface Model : IModel {

        fun updatePassword(r: RModifyPassword): Observable<NetResponse<Any>>

    }

    interface View : BaseView {

        fun updateSuccess()

    }
}
