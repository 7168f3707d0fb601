/*
 * One form creates three kinds of records, switched by the inspection and technical flags that
 * subclasses override. initData adapts the title and rows. A tap on the work-area row loads or
 * shows the area list. Submit validates the fields before calling the presenter's upload or
 * uploadDisclosure. On success the screen closes.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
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
import org.simple.eventbus.EventBus

/**
 * 新增质量整改 (route /quality/RectificationAddActivity): work area, position and what must be
 * rectified; the date and time are now. DailyInspectionAddActivity is this screen for what was found,
 * TechnicalAddActivity for a technical disclosure.
 */
open class RectificationAddActivity : IBaseActivity<RectificationAddPresenter>(), RectificationAddContract.View, View.OnClickListener {

    /** A daily inspection instead of a rectification. */
    protected open val inspection = false

    /**
     * A technical disclosure instead: theme, date (today unless changed) and content; the
     * disclosure list reloads once the server has it.
     */
    protected open val technical = false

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
        // technical is checked first, so it wins if a subclass sets both flags.
        setTitle(if (technical) R.string.quality_technical_add else if (inspection) R.string.quality_daily_inspection_add else R.string.quality_rectification_add)
        if (technical) {
            llTheme.visibility = View.VISIBLE
            llPosition.visibility = View.GONE
            // The date is prefilled only for disclosures; other records take the current time in
            // the presenter.
            etDate.setText(TimeUtil.getToday())
        }
        rlSection.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // On the first tap the list is empty, so queryOrgan loads it and setOrganList then
            // opens the dialog; later taps reuse the loaded list. With a null mPresenter nothing
            // happens.
            R.id.rlSection -> if (mPresenter?.getOrganStrList().isNullOrEmpty()) mPresenter?.queryOrgan() else showSectionSelectedDialog()
            R.id.btnSubmit -> {
                val theme = etTheme.text.toString().trim()
                val content = etContent.text.toString().trim()
                // The checks run in order and only the first failure is shown; for example, no
                // work area and empty content gives only the select-work-area toast.
                when {
                    organId == 0 -> ToastUtil.show(this, R.string.quality_select_work_area)
                    technical && theme.isEmpty() -> ToastUtil.show(this, R.string.quality_input_theme)
                    content.isEmpty() -> ToastUtil.show(this, R.string.quality_input_content)
                    // The date is sent as typed, without a format check.
                    technical -> mPresenter?.uploadDisclosure(organId, theme, etDate.text.toString().trim(), content)
                    else -> mPresenter?.upload(organId, etPosition.text.toString().trim(), content, inspection)
                }
            }
        }
    }

    /**
     * The list argument is not read; the dialog takes its strings from the presenter.
     */
    override fun setOrganList(organList: List<OrganE>) {
        showSectionSelectedDialog()
    }

    private fun showSectionSelectedDialog() {
        DialogUtil.showSinglePickDialog(this, getString(R.string.quality_select_work_area),
            mPresenter?.getOrganStrList()!!, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    // The presenter maps the picked index back to an organ id, so the string list
                    // and the id lookup must share the same order.
                    organId = mPresenter?.getOrganId(position)!!
                    tvSection.text = selStr
                }
            })
    }

    override fun onSubmitted() {
        ToastUtil.show(this, R.string.quality_submit_success)
        // Only the disclosure form posts, sending the value 1 under the tag update_list_technical.
        if (technical) EventBus.getDefault().post(1, "update_list_technical")
        finish()
    }
}
