package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerRectificationAddComponent
import com.zenvevel.quality.di.module.RectificationAddModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.RectificationAddContract
import com.zenvevel.quality.mvp.presenter.RectificationAddPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_rectification_add.*

/**
 * 新增质量整改 (route /quality/RectificationAddActivity): work area, position and what must be
 * rectified; the date and time are now. DailyInspectionAddActivity is this screen for what was found.
 */
open class RectificationAddActivity : IBaseActivity<RectificationAddPresenter>(), RectificationAddContract.View, View.OnClickListener {

    /** A daily inspection instead of a rectification. */
    protected open val inspection = false

    // 0 until a work area is picked
    private var organId = 0

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerRectificationAddComponent
                .builder()
                .appComponent(appComponent)
                .rectificationAddModule(RectificationAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.quality_activity_rectification_add

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(if (inspection) R.string.quality_daily_inspection_add else R.string.quality_rectification_add)
        rlSection.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> if (mPresenter?.getOrganStrList().isNullOrEmpty()) mPresenter?.queryOrgan() else showSectionSelectedDialog()
            R.id.btnSubmit -> {
                val position = etPosition.text.toString().trim()
                val content = etContent.text.toString().trim()
                when {
                    organId == 0 -> ToastUtil.show(this, R.string.quality_select_work_area)
                    content.isEmpty() -> ToastUtil.show(this, R.string.quality_input_content)
                    else -> mPresenter?.upload(organId, position, content, inspection)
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
        finish()
    }
}
