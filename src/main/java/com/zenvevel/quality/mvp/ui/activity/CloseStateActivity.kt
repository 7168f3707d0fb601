/*
 * One text box and a submit button serve two actions chosen by the type extra: the title, the hint
 * and the presenter call all switch on type == 2. The activity is built through its Dagger
 * component, initData wires the button, and onSubmitted closes the screen once the presenter
 * reports success.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerCloseStateComponent
import com.zenvevel.quality.di.module.CloseStateModule
import com.zenvevel.quality.mvp.contract.CloseStateContract
import com.zenvevel.quality.mvp.presenter.CloseStatePresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_close_state.*

/**
 * 整改回复 (type 1) or 驳回 of the last reply (type 2), as RectificationDetailActivity asks with
 * the extras id, rectifyId, rectifyReplyId and type.
 */
class CloseStateActivity : IBaseActivity<CloseStatePresenter>(), CloseStateContract.View {

    // Any type other than 2 is treated as a reply.
    private var type = 1

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerCloseStateComponent
                .builder()
                .appComponent(appComponent)
                .closeStateModule(CloseStateModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.quality_activity_close_state

    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        setTitle(if (type == 2) R.string.quality_rectification_reject else R.string.quality_rectification_reply)
        etContent.setHint(if (type == 2) R.string.quality_input_reject_reason else R.string.quality_input_reply)
        btnSubmit.setOnClickListener {
            val content = etContent.text.toString().trim()
            when {
                // Empty or blank input toasts the current hint, so the message matches the chosen
                // action.
                content.isEmpty() -> ToastUtil.show(this, etContent.hint.toString())
                // Missing id extras fall back to 0 and are passed on unchecked.
                type == 2 -> mPresenter?.reject(intent.getIntExtra("rectifyId", 0), intent.getIntExtra("rectifyReplyId", 0), content)
                else -> mPresenter?.reply(intent.getIntExtra("id", 0), content)
            }
        }
    }

    override fun onSubmitted() {
        ToastUtil.show(this, R.string.quality_submit_success)
        // Closes without setting a result.
        finish()
    }
}
