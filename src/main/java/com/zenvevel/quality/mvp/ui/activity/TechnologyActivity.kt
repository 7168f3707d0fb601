/*
 * Builds a tabbed screen whose tabs depend on a permission query for two quality modules. initData
 * asks PermissionOperateUtil which modules are allowed, adds one title and fragment per allowed
 * module to the view pager, and closes the activity when none are allowed. The section bar is
 * shown only while the archive tab is selected. Tapping it makes the presenter load the organ
 * names if it has none yet, then opens a single-pick dialog. The chosen organ's id is passed to
 * the archive fragment as a Message.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnologyComponent
import com.zenvevel.quality.di.module.TechnologyModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.mvp.contract.TechnologyContract
import com.zenvevel.quality.mvp.presenter.TechnologyPresenter
import com.zenvevel.quality.mvp.ui.fragment.TechnicalFragment
import com.zenvevel.quality.mvp.ui.fragment.TechnologyArchiveFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.quality_activity_home.*

class TechnologyActivity : IBaseActivity<TechnologyPresenter>(), TechnologyContract.View, OnTabSelectListener {
    // Created in initData and kept for two uses: onTabSelect compares tabs against it by identity,
    // and each section choice is pushed to it.
    private lateinit var technologyArchiveFragment: TechnologyArchiveFragment
    // One Message is reused for every selection; its what and obj are overwritten before each
    // hand-off to the archive fragment.
    private val message = Message()

    override fun useFragment(): Boolean = true

    override fun useEventBus(): Boolean = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTechnologyComponent
                .builder()
                .appComponent(appComponent)
                .technologyModule(TechnologyModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.quality_activity_home

    override fun initData(savedInstanceState: Bundle?) {
        technologyArchiveFragment = TechnologyArchiveFragment.newInstance()

        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        // The callback receives only those of these two modules that the user may query.
        val engs = arrayOf(PermissionOperateUtil.ModuleParentEng.QualityDisclosure, PermissionOperateUtil.ModuleParentEng.QualityDoc)
        PermissionOperateUtil.queryPermission(baseContext, engs, PermissionOperateUtil.Action.QUERY) {
            // No permitted module: nothing to show
            if (it.isNullOrEmpty()) {
                finish()
                return@queryPermission
            }
            // Tabs follow the order the callback lists the modules. Any entry other than
            // QualityDisclosure becomes the archive tab, so a result of [QualityDoc,
            // QualityDisclosure] puts the archive tab first.
            for (e in it) {
                when (e) {
                    PermissionOperateUtil.ModuleParentEng.QualityDisclosure -> {
                        titles.add(resources.getString(R.string.quality_technical_clarification))
                        fragments.add(TechnicalFragment.newInstance())
                    }
                    else -> {
                        titles.add(resources.getString(R.string.quality_technical_archive))
                        fragments.add(technologyArchiveFragment)
                    }
                }
            }
            tabLayout.attachViewPager(viewPager, titles, fragments, this)
            tabLayout.setOnTabSelectListener(this)
            // The first tab shown is selected without a tab event
            onTabSelect(viewPager.currentItem)
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.layoutSection -> {
                // The presenter's organ name list acts as a cache. When it is null or empty,
                // queryOrgan runs and the dialog opens later from setOrganList; otherwise the
                // dialog opens at once.
                if (mPresenter?.organStrList.isNullOrEmpty()) {
                    mPresenter?.queryOrgan()
                } else {
                    showSectionSelectedDialog()
                }
            }
        }
    }

    override fun onTabSelect(position: Int) {
        // The archive tab, wherever the permitted tabs put it, is the only one that uses the
        // section filter.
        val archive = (viewPager.adapter as FragmentPagerAdapter).getItem(position) === technologyArchiveFragment
        layoutSection.visibility = if (archive) View.VISIBLE else View.GONE
    }

    override fun onTabReselect(position: Int) {
    }

    // Called once the organs have loaded; the dialog takes its names from the presenter's
    // organStrList rather than from this list.
    override fun setOrganList(list: List<OrganE>) {
        showSectionSelectedDialog()
    }

    private fun showSectionSelectedDialog() {
        DialogUtil.showSinglePickDialog(
                this,
                getString(R.string.quality_select_work_area),
                mPresenter?.organStrList!!,
                object : DialogUtil.OnItemSelectedListener {
                    // The picked position goes to the presenter's getOrganId. The result reaches
                    // the archive fragment in obj, with what set to 2001, and the picked name is
                    // shown in tvSection.
                    override fun onItemSelected(selStr: String, position: Int) {
                        tvSection.text = selStr
                        message.what = 2001
                        message.obj = mPresenter?.getOrganId(position)
                        technologyArchiveFragment.setData(message)
                    }
                }
        )
    }

}
