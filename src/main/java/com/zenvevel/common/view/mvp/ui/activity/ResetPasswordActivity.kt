/*
 * Lets the user change their password. submit() checks the old, new and confirmation fields in
 * order, stops at the first failure with a toast, and then asks for confirmation in a dialog. On
 * confirm, both passwords are trimmed and hashed with md5 before they go to the presenter's
 * updatePassword. The presenter reaches this screen through the Dagger component built in
 * setupActivityComponent. When the presenter calls updateSuccess, the screen opens LoginActivity
 * and closes itself.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.md5
import com.zenvevel.common.view.di.component.DaggerResetPasswordComponent
import com.zenvevel.common.view.di.module.ResetPasswordModule
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.zenvevel.common.view.mvp.presenter.ResetPasswordPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : IBaseActivity<ResetPasswordPresenter>(), ResetPasswordContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerResetPasswordComponent
                .builder()
                .appComponent(appComponent)
                .resetPasswordModule(ResetPasswordModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_reset_password
    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化标题
        setTitle(R.string.modify_password)

        //初始化监听器
        btnSubmit.setOnClickListener { submit() }
    }

    //提交
    private fun submit() {
        if (etOldPwd.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_old_password)
            return
        }

        if (etNewPwd.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_new_password)
            return
        }

        // Only the new password is checked against StringUtil.isPassword; the old one just has to
        // be non-blank.
        if (!StringUtil.isPassword(etNewPwd.text.toString())) {
            ToastUtil.show(baseContext, R.string.please_input_correct_psw)
            return
        }

        if (etNewPwdConfirm.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, R.string.please_input_new_password_again)
            return
        }

        // Compares the untrimmed text, so "abc" and "abc " count as different here, even though
        // both would give the same hash after the trim below.
        if (etNewPwd.text.toString() != etNewPwdConfirm.text.toString()) {
            ToastUtil.show(baseContext, R.string.psw_is_not_same)
            return
        }

        DialogUtil.showDialog(this, getString(R.string.modify_password_confirm), object : DialogUtil.ConfirmListener {
            override fun onConfirm() {
                // Runs only when the dialog is confirmed. Both values are trimmed before md5, so
                // leading and trailing spaces never reach the presenter.
                mPresenter?.updatePassword(etOldPwd.text.toString().trim().md5(), etNewPwd.text.toString().trim().md5())
            }
        })
    }

    //成功  跳转到登录页
    override fun updateSuccess() {
        // The login screen is launched first, and only then is this activity closed.
        launchActivity(LoginActivity::class.java)
        killMyself()
    }
}
