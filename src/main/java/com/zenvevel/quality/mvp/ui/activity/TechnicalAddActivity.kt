package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnicalAddComponent
import com.zenvevel.quality.di.module.TechnicalAddModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.TechnicalAddContract
import com.zenvevel.quality.mvp.presenter.TechnicalAddPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_technical_add.*
import org.simple.eventbus.EventBus

/**
 * 新增技术交底: work area, theme, date (today unless changed) and content; the disclosure list
 * reloads once the server has it.
 */
class TechnicalAddActivity : IBaseActivity<TechnicalAddPresenter>(), TechnicalAddContract.View, View.OnClickListener {

    // 0 until a work area is picked
    private var organId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTechnicalAddComponent
                .builder()
                .appComponent(appComponent)
                .technicalAddModule(TechnicalAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.quality_activity_technical_add

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.quality_technical_add)
        etDate.setText(TimeUtil.getToday())
        rlSection.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> if (mPresenter?.getOrganStrList().isNullOrEmpty()) mPresenter?.queryOrgan() else showSectionSelectedDialog()
            R.id.btnSubmit -> {
                val theme = etTheme.text.toString().trim()
                val content = etContent.text.toString().trim()
                when {
                    organId == 0 -> ToastUtil.show(this, R.string.quality_select_work_area)
                    theme.isEmpty() -> ToastUtil.show(this, R.string.quality_input_theme)
                    content.isEmpty() -> ToastUtil.show(this, R.string.quality_input_content)
                    else -> mPresenter?.upload(organId, theme, etDate.text.toString().trim(), content)
                }
            }
        }
    }

    override fun setOrganList(organList: List<OrganE>) {
        showSectionSelectedDialog()
    }

    private fun showSectionSelectedDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.quality_select_work_area),
            mPresenter?.getOrganStrList()!!, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    organId = mPresenter?.getOrganId(position)!!
                    tvSection.text = selStr
                }
            })
    }

    override fun onSubmitted() {
        ToastUtil.show(this, R.string.quality_submit_success)
        EventBus.getDefault().post(1, "update_list_technical")
        finish()
    }
}
