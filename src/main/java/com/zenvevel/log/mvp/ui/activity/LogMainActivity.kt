/*
 * Shows the log screens as tabs filtered by the user's permissions, and sends the report action
 * for the current tab over EventBus. initData asks the presenter for area data. When
 * updateAreaData is called back, the permission query builds one LogFragment per permitted module,
 * each given the presenter's areaList and a type of 1, 2 or 3. fragments and titles are filled in
 * step, so a tab position indexes both. onTabSelect relabels the report button by type, and
 * btnClick posts the organ_id of the area chosen in the current fragment, tagged by that type.
 */
package com.zenvevel.log.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.widget.HViewPager
import com.zenvevel.common.widget.tabLayout.OnTabSelectListener
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.log.R
import com.zenvevel.log.di.component.DaggerLogMainComponent
import com.zenvevel.log.di.module.LogMainModule
import com.zenvevel.log.mvp.contract.LogMainContract
import com.zenvevel.log.mvp.presenter.LogMainPresenter
import com.zenvevel.log.mvp.ui.fragment.LogFragment
import com.jess.arms.di.component.AppComponent
import org.simple.eventbus.EventBus

class LogMainActivity : IBaseActivity<LogMainPresenter>(), LogMainContract.View, OnTabSelectListener {

    /**
     * Filled in the same order as titles, so index i holds the fragment of tab i.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var titles: MutableList<String> = mutableListOf()


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLogMainComponent
                .builder()
                .appComponent(appComponent)
                .logMainModule(LogMainModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.log_activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter?.getAreaData()
    }

    private fun initTabLayout() {

        val eng = arrayOf(
                PermissionOperateUtil.ModuleParentEng.TunnelDailyBuild,
                PermissionOperateUtil.ModuleParentEng.TunnelWeekPlan,
                PermissionOperateUtil.ModuleParentEng.TunnelMonthPlan
        )
        PermissionOperateUtil.queryPermission(baseContext, eng, PermissionOperateUtil.Action.QUERY) {
            // With no permitted module there is nothing to show, so the activity closes.
            if (it == null || it.isEmpty()) {
                finish()
                return@queryPermission
            }
            it.forEach {
                // Any module other than the first two, including TunnelMonthPlan, becomes a
                // monthly plan tab of type 3.
                when (it) {
                    PermissionOperateUtil.ModuleParentEng.TunnelDailyBuild -> {
                        titles.add(resources.getString(R.string.log_daily_progress))
                        // Relies on the presenter's areaList being non-null at this point; a null
                        // presenter or list throws here.
                        fragments.add(LogFragment.newInstance(1, mPresenter?.areaList!!))
                    }
                    PermissionOperateUtil.ModuleParentEng.TunnelWeekPlan-> {
                        titles.add(resources.getString(R.string.log_week_plan))
                        fragments.add(LogFragment.newInstance(2, mPresenter?.areaList!!))
                    }
                    else -> {
                        titles.add(resources.getString(R.string.log_monthly_plan))
                        fragments.add(LogFragment.newInstance(3, mPresenter?.areaList!!))
                    }
                }
            }
            findViewById<SlidingTabLayout>(R.id.mTabLayout).attachViewPager(findViewById<HViewPager>(R.id.viewPager), titles, fragments, this)
            findViewById<SlidingTabLayout>(R.id.mTabLayout).setOnTabSelectListener(this)
            // Sets the report button label for the first tab. fragments cannot be empty here,
            // because every permitted module added one.
            onTabSelect(0)
            if (fragments.size > 1 && intent.getStringExtra("extra") == "progress")
                findViewById<HViewPager>(R.id.viewPager).post {
                    // Opened for the progress log: show its tab once the pager is laid out
                    findViewById<HViewPager>(R.id.viewPager).currentItem = 0
                }
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnReport -> {
                val curPosition = findViewById<HViewPager>(R.id.viewPager).currentItem
                // curItem is the index of the area selected inside that fragment, read through the
                // tab layout's adapter at the pager position.
                var curItem = (findViewById<SlidingTabLayout>(R.id.mTabLayout).adapter.getItem(curPosition) as LogFragment).curItem
                // The event tag is chosen by the tab's kind: 1 is progress, 2 is week plan, anything
                // else is monthly plan.
                val flag = when ((fragments[curPosition] as LogFragment).type) {
                    1 -> "show_progress_dialog"
                    2-> "show_week_plan_dialog"
                    else -> "show_monthly_plan_dialog"
                }
                // curItem is used as an index into the presenter's areaList, the list each
                // fragment received when it was created.
                EventBus.getDefault().post(mPresenter?.areaList!![curItem].organ_id, flag)
            }
        }
    }

    override fun onTabReselect(position: Int) {

    }

    override fun onTabSelect(position: Int) {
        // A type outside 1 to 3 leaves the label unchanged.
        when ((fragments[position] as LogFragment).type) {
            1 -> findViewById<TextView>(R.id.btnReport).text = getString(R.string.log_report_progress)

            2-> findViewById<TextView>(R.id.btnReport).text = getString(R.string.log_report_week_plan)

            3 -> findViewById<TextView>(R.id.btnReport).text = getString(R.string.log_report_monthly_plan)
        }
    }

    /**
     * The list argument is not read; the tabs take their areas from the presenter's areaList.
     */
    override fun updateAreaData(list: MutableList<Node>) {
        initTabLayout()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun useFragment(): Boolean {
        return true
    }

}
