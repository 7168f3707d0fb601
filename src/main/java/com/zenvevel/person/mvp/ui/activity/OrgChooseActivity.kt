/*
 * Runs the single-unit picker. The presenter fills the tree adapter, which reports taps here. The
 * latest tap is kept in chosen with its node checked, and confirm returns it as the activity
 * result. Without a tap, confirm only shows a toast.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerOrgChooseComponent
import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.mvp.presenter.OrgChoosePresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.person_activity_org_choose.*

/**
 * Picks a unit from the organisation tree: a tap marks it, confirm (btnRight) returns it as
 * "data", an ArrayList<OrgEntity> holding the one unit.
 */
class OrgChooseActivity : IBaseActivity<OrgChoosePresenter>(), OrgChooseContract.View, AdapterOrg.OnChildClickListener {

    // The OrgChooseModule-scoped adapter, built with 1.
    @Inject
    lateinit var adapterOrg: AdapterOrg

    // The last tapped entry; while it is null, confirm is refused.
    private var chosen: OrgEntity? = null

    // The adapter and presenter are empty until this injection has run, so it has to come before
    // initData.
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerOrgChooseComponent
                .builder()
                .appComponent(appComponent)
                .orgChooseModule(OrgChooseModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_org_choose
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_choose_org)
        orgList.layoutManager = LinearLayoutManager(this)
        orgList.adapter = adapterOrg
        // Routes taps to onChildClick.
        adapterOrg.callback = this
        mPresenter?.queryOrganTree()
    }

    fun btnClick(view: View) {
        if (view.id == R.id.btnRight) {
            val org = chosen
            // With nothing tapped, the toast reuses the title string and the screen stays open.
            if (org == null) {
                ToastUtil.show(baseContext, R.string.person_choose_org)
                return
            }
            // Example: tapping A then B returns an ArrayList holding only B.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(org)))
            finish()
        }
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        // Unchecks the previous node first, so at most one node stays checked; on the first tap
        // chosen is null and this does nothing.
        chosen?.node?.checked = false
        org.node.checked = true
        chosen = org
        // Redraws the whole list, since two rows may have changed.
        adapterOrg.notifyDataSetChanged()
    }

    override fun updateOrgTree(list: List<OrgEntity>) {
        // Replaces the tree with the roots the presenter prepared.
        adapterOrg.setNewData(list)
    }
}
