/*
 * Logs a user in and, on success, stores who they are for later screens before telling the view.
 * The call goes from the presenter through LoginModel to CommonApi; the reply is reduced to one
 * LoginE, whose fields are saved with DataHelper under fixed keys. Any error is given to the
 * injected RxErrorHandler, and then the view is not told of success.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application
import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.md5
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.request.RLogin
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class LoginPresenter @Inject
constructor(model: LoginContract.Model, rootView: LoginContract.View) : BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {
    // Field injection fills these after construction; they are first read only inside the login
    // subscriber.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application

    /**
     * Sends the md5 of the password. The user is kept for the later screens, with the account, and
     * the password too when it is to be remembered.
     */
    fun login(account: String, password: String, remember: Boolean) {
        // Only the md5 of the password goes into the request; the account is sent as typed.
        mModel.login(RLogin(account, password.md5()))
                .compose(RxUtils.load<NetListExt<LoginE>>(mRootView, this))
                .map(NetAnyFunc<LoginE>())
                .subscribe(object : ErrorHandleSubscriber<LoginE>(mErrorHandler) {
                    override fun onNext(t: LoginE) {
                        // The whole LoginE is kept under "user", and its two ids under their own
                        // keys as well.
                        DataHelper.saveDeviceData(mApplication, "user", t)
                        DataHelper.setIntergerSF(mApplication, "accountId", t.account_id)
                        DataHelper.setIntergerSF(mApplication, "permission_node_id", t.permission_node_id)
                        // The account is stored on every success, whether or not the password is
                        // remembered.
                        DataHelper.setStringSF(mApplication, "account", account)
                        // What is stored is the password as typed, not its md5; without remember,
                        // any earlier stored password is removed.
                        if (remember) DataHelper.setStringSF(mApplication, "password", password) else DataHelper.removeSF(mApplication, "password")
                        // Called last, so the stored values are already in place when the view
                        // moves on.
                        mRootView.loginSuccessful()
                    }
                })
    }
}
