/*
 * Login screen: it checks the account and password, then asks LoginPresenter to log in. On
 * loginSuccessful it opens the home page and closes itself. On start it clears the SectionUtil
 * cache, closes the other activities and refills the fields from stored "account" and "password"
 * values. It also makes the protocol text a clickable link. A switch button reveals the second
 * layout over the first. Resources are density-adapted on each getResources call.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.di.component.DaggerLoginComponent
import com.zenvevel.common.view.di.module.LoginModule
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.mvp.presenter.LoginPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.activity_login.*

import me.jessyan.autosize.AutoSizeCompat

import per.goweii.anylayer.AnimatorHelper

/**
 * @Use 登录页
 */
class LoginActivity : IBaseActivity<LoginPresenter>(), LoginContract.View {

    override fun useAutoSize(): Boolean {
        return false
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(LoginModule(this))
                .build()
                .inject(this)
    }

    override fun getResources(): Resources {
        // Scales density against a 1334 design size with isBaseOnWidth false, so the layout adapts
        // to screen height. This runs on every resources request, not once.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 1334f, false);
        return super.getResources()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        SectionUtil.clearCache()
        // Finishes every tracked activity except those of the LoginActivity class, so the back
        // button cannot return to an earlier screen.
        AppManager.getAppManager().killAll(LoginActivity::class.java)
        // Values saved under "account" and "password" are shown in the fields; a field is left
        // empty only when nothing is stored.
        var account : String? = DataHelper.getStringSF(baseContext, "account")
        if (account != null) {
            tvAccount.setText(account)
        }
        var password : String? = DataHelper.getStringSF(baseContext, "password")
        if (password != null) {
            tvPsw.setText(password)
        }
        // The link movement method is needed for the ClickableSpan from getStr to get taps.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol.setText(getStr(getString(R.string.user_protocol)))
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.btnLogin -> {
                // The checks run in order: both fields filled, a valid phone number, a valid
                // password, then protocol agreed. The first that fails shows its toast and stops
                // the login.
                if (tvAccount.text == null || tvAccount.text.isNullOrBlank() ||
                        tvPsw.text == null || tvPsw.text.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.please_input_full_info)
                    return
                }
                if (!StringUtil.isTel(tvAccount.text.toString())) {
                    ToastUtil.show(baseContext, R.string.please_input_correct_tel)
                    return
                }
                if (!StringUtil.isPassword(tvPsw.text.toString())) {
                    ToastUtil.show(baseContext, R.string.please_input_correct_psw)
                    return
                }
                if (!boxProtocol.isChecked) {
                    ToastUtil.show(baseContext, R.string.please_agree_protocol)
                    return
                }
                // box.isChecked is passed as the third argument, which is false when the box is
                // unchecked.
                mPresenter?.login(tvAccount.text.toString(), tvPsw.text.toString(), box.isChecked)
            }
            R.id.btnLoginWithoutPsw -> {
                // Enters with the remembered account and password, which the server checks as at login
                val account = DataHelper.getStringSF(baseContext, "account")
                val password = DataHelper.getStringSF(baseContext, "password")
                if (account.isNullOrBlank() || password.isNullOrBlank()) ToastUtil.show(baseContext, R.string.please_input_full_info)
                else mPresenter?.login(account, password, true)
            }
            R.id.btnSwitch -> {
                // layout_2 must be visible before the reveal starts, so it shows through as
                // layout_1 shrinks.
                login_layout_2.visibility = View.VISIBLE
                // The reveal-out is centered on layout_1's top-left corner (0, 0) and runs for
                // 1000 ms.
                val anim = AnimatorHelper.createCircularRevealOutAnim(login_layout_1, 0, 0)
                anim.duration = 1000
                anim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // Set to GONE only after the animation ends, so layout_1 stays drawn while
                        // it shrinks, then takes no space or touches.
                        login_layout_1.visibility = View.GONE
                    }
                })
                anim.start()
            }
        }
    }

    override fun loginSuccessful() {
        NavigateUtil.navigation(this, Constans.homePage)
        // Finishing here keeps the back button from returning to the login screen after
        // navigation.
        finish()
    }

    private fun getStr(str: String): SpannableString {
        val spanString = SpannableString(str)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens SysWebViewActivity with Constans.REGISTER_PROTOCOL as "url" and its own
                // title string as "title".
                startActivity(Intent(baseContext, SysWebViewActivity::class.java).putExtra("url", Constans.REGISTER_PROTOCOL).putExtra("title", getString(R.string.agreement_web_title)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false //去掉下划线
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.color_theme) //设置颜色
            }
        }, 6, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanString
    }
}
