/*
 * Shows one process inspection and, while it is pending, lets the user pass or refuse it. initData
 * reads the id and requests the record. updateDetail fills the fields and shows the approval panel
 * only for status 0. A button click sends the decision, and onSubmitted reloads the record so the
 * new status replaces the panel.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerProcessDetailComponent
import com.zenvevel.quality.di.module.ProcessDetailModule
import com.zenvevel.quality.entity.ProcessE
import com.zenvevel.quality.mvp.contract.ProcessDetailContract
import com.zenvevel.quality.mvp.presenter.ProcessDetailPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_process_detail.*

/**
 * 工序报检详情 (route /quality/ProcessDetailActivity, extra "id"): the inspection, and while it
 * waits (approval_status 0) passing or refusing it with an opinion.
 */
class ProcessDetailActivity : IBaseActivity<ProcessDetailPresenter>(), ProcessDetailContract.View, View.OnClickListener {

    private var id = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProcessDetailComponent
                .builder()
                .appComponent(appComponent)
                .processDetailModule(ProcessDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.quality_activity_process_detail

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_process_detail)
        // A missing extra yields id 0, which is still requested.
        id = intent.getIntExtra("id", 0)
        btnPass.setOnClickListener(this)
        btnRefuse.setOnClickListener(this)
        mPresenter?.getDetail(id)
    }

    override fun updateDetail(data: ProcessE) {
        tvName.text = data.process_name
        tvPosition.text = data.process_position
        tvTime.text = data.process_inspection_date
        tvPerson.text = data.account_name
        tvContent.text = data.process_inspection_content
        // approval_status indexes the quality_approval_status array directly, so a value outside
        // the array throws.
        tvStatus.text = resources.getStringArray(R.array.quality_approval_status)[data.approval_status]
        tvOpinion.text = data.approval_opinion
        layoutApproval.visibility = if (data.approval_status == 0) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        val opinion = etOpinion.text.toString().trim()
        // Refusing requires an opinion; passing may send an empty one.
        if (v?.id == R.id.btnRefuse && opinion.isEmpty()) {
            ToastUtil.show(this, R.string.quality_input_opinion)
            return
        }
        // Any click not on btnPass counts as a refusal (2); only the two buttons are wired to this
        // listener.
        mPresenter?.approve(id, if (v?.id == R.id.btnPass) 1 else 2, opinion)
    }

    override fun onSubmitted() {
        ToastUtil.show(this, R.string.quality_submit_success)
        // Reloads rather than finishing, so the screen shows the new status and hides the panel
        // once the status is no longer 0.
        mPresenter?.getDetail(id)
    }
}
