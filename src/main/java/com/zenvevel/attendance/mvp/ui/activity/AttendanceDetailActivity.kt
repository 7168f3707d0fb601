/*
 * Shows one worker's profile header above two tabs, one for attendance and one for wage. initData
 * reads the worker id from the launching intent, builds the tabs, keeps the wage fragment in a
 * field and asks the presenter to query the worker. The presenter's reply arrives in
 * updateWorkerData, which fills the header views and hands bank details to the wage fragment.
 * Because of that hand-off, initData must run before any reply does.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerAttendanceDetailComponent
import com.zenvevel.attendance.di.module.AttendanceDetailModule
import com.zenvevel.attendance.entity.WorkerInfoE
import com.zenvevel.attendance.mvp.contract.AttendanceDetailContract
import com.zenvevel.attendance.mvp.presenter.AttendanceDetailPresenter
import com.zenvevel.attendance.mvp.ui.fragment.AttendanceFragment
import com.zenvevel.attendance.mvp.ui.fragment.WageFragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.GlideUtil
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_activity_attendance_detail.*

class AttendanceDetailActivity : IBaseActivity<AttendanceDetailPresenter>(), AttendanceDetailContract.View {
    // Assigned in initData and read again in updateWorkerData; reading it before initData runs
    // throws UninitializedPropertyAccessException.
    private lateinit var wageFragment: WageFragment

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the screen's Dagger component with this activity as the view and injects this
        // activity's fields, so the presenter exists before initData queries through it.
        DaggerAttendanceDetailComponent
                .builder()
                .appComponent(appComponent)
                .attendanceDetailModule(AttendanceDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_attendance_detail
    }

    override fun useFragment(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.attend_labor_detail))
        // A missing extra gives 0, which goes unchanged to both the attendance tab and the worker
        // query.
        val workId = intent.getIntExtra("workId", 0)
        wageFragment = WageFragment.newInstance()
        // Titles and fragments are paired by position: the first title goes with the attendance
        // fragment and the second with the wage fragment.
        tabLayout.attachViewPager2(viewPager, arrayOf(getString(R.string.attend_attendance), getString(R.string.attend_wage)).toMutableList(), arrayOf(AttendanceFragment.newInstance(workId), wageFragment).toMutableList(), this)
        // With no presenter, no query is made and the header stays unfilled.
        mPresenter?.queryWorker(workId)
    }

    override fun updateWorkerData(workerInfoE: WorkerInfoE) {
        GlideUtil.display(this, workerInfoE.account_pic_file, ivAvatar, R.mipmap.img_personal_mine)
        tvName.text = workerInfoE.account_name
        // Code 1 and code 2 each have their own label, and any other value, including 0, shows the
        // fallback label.
        tvGender.text = when (workerInfoE.gender) {
            1 -> {
                "男"
            }
            2 -> {
                "女"
            }
            else -> {
                "保密"
            }
        }
        // The score becomes the star count; for example, 4 shows four stars.
        ratingBar.star = workerInfoE.personal_score.toFloat()
        // Codes 1 to 3 pick distinct labels, and any other value falls back to the last label.
        tvIdentity.text = when (workerInfoE.political_status) {
            1 -> {
                "共青团员"
            }
            2 -> {
                "预备党员"
            }
            3 -> {
                "中共党员"
            }
            else -> {
                "群众"
            }
        }
        // Only exactly 1 counts as certified; 0, 2 or any other value shows the uncertified label.
        tvCertificate.text = if (workerInfoE.has_certification == 1) "持证" else "未持证"
        // work_years fills the placeholder in the attend_work_years string template.
        tvSeniority.text = String.format(getString(R.string.attend_work_years), workerInfoE.work_years)
        tvWorkType.text = workerInfoE.labour_name + "-" + workerInfoE.team_name + "-" + workerInfoE.worker_type_name
        wageFragment.setBankInfo(workerInfoE.credit_card, workerInfoE.credit_card_num)
    }
}
