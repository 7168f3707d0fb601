/*
 * Drives the personnel home screen. The tree adapter reports unit taps back here; a tap stores the
 * unit and lists its people, while the search button queries by keyword instead. The presenter
 * answers through updateOrgTree, updatePersons and delPersonSuccessful, which only replace or trim
 * adapter data. Adding and deleting first pass a permission check, and deletion then asks for
 * confirmation. After a delete or an "update_person_info" event, the list is fetched again, and
 * the tree too where counts may change.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonComponent
import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.mvp.presenter.PersonPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.zenvevel.person.request.RPerson
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.person_activity_home.*
import org.simple.eventbus.Subscriber

/**
 * Personnel home ("/personnel/HomeActivity"): the organisation tree with headcounts; a tapped
 * unit lists its people, a keyword searches all people; a person opens its detail, a long press
 * deletes it; add opens the add form for the chosen unit. Reloads on "update_person_info".
 */
class HomeActivity : IBaseActivity<PersonPresenter>(), PersonContract.View, AdapterOrg.OnChildClickListener {

    /**
     * The PersonModule-scoped instance; initData makes this activity its callback.
     */
    @Inject
    lateinit var adapterOrg: AdapterOrg
    /**
     * The person list adapter; rows are read back from it by position for clicks and deletes.
     */
    @Inject
    lateinit var adapterSearch: AdapterSearch

    /** The unit whose people are listed; null until one is tapped. */
    private var org: Node? = null

    /**
     * The lateinit adapters throw on access until this injection has run, so it has to come before
     * initData.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonComponent
                .builder()
                .appComponent(appComponent)
                .personModule(PersonModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.person_home)
        orgList.layoutManager = LinearLayoutManager(this)
        orgList.adapter = adapterOrg
        // Routes unit taps to onChildClick.
        adapterOrg.callback = this
        personList.layoutManager = LinearLayoutManager(this)
        personList.adapter = adapterSearch
        // Opens the detail screen with the tapped person as the "data" extra.
        adapterSearch.setOnItemClickListener { _, _, position ->
            launchActivity(Intent(this, PersonDetailActivity::class.java).putExtra("data", adapterSearch.getItem(position)))
        }
        // A long-press listener is set on each child view as it attaches, so recycled and new rows
        // all get one.
        personList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    // The position is read at press time, so a recycled view resolves to its
                    // current row.
                    delPerson(personList.getChildAdapterPosition(view))
                    true
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        // Only the tree loads at start; no person list is fetched until a unit is tapped or a
        // keyword is searched.
        mPresenter?.queryOrganTree()
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSearch -> queryPersons()
            // Add needs UPLOAD permission on Account; if it is denied, nothing opens.
            R.id.btnRight -> PermissionOperateUtil.queryPermission(baseContext,
                    PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPLOAD) { result ->
                if (result) {
                    Intent(this@HomeActivity, PersonAddActivity::class.java).apply {
                        // type 0 plus the chosen unit, which is null if no unit has been tapped
                        // yet.
                        putExtra("type", 0)
                        putExtra("data", org)
                        launchActivity(this)
                    }
                }
            }
        }
    }

    override fun onChildClick(org: OrgEntity, position: Int) {
        // The parameter shadows the field; this.org keeps only its node.
        this.org = org.node
        tvOrgan.text = org.node.organ
        // Clearing the keyword makes queryPersons list the unit instead of repeating an old
        // search.
        etSearch.setText("")
        queryPersons()
    }

    /**
     * The people matching the typed keyword, else those of the chosen unit.
     */
    private fun queryPersons() {
        // Example: "  li " becomes "li" and searches all people; "   " becomes empty and lists the
        // chosen unit, if any.
        val keyword = etSearch.text.toString().trim()
        // The adapter gets the keyword even when it is empty.
        adapterSearch.keyword = keyword
        if (keyword.isNotEmpty())
            mPresenter?.queryAccount(RPerson(account_search = keyword))
        else
            org?.let { mPresenter?.queryAccount(RPerson(organ_node = it.organ_id)) }
    }

    private fun delPerson(position: Int) {
        // A null item ends here, before any permission check.
        val person = adapterSearch.getItem(position) ?: return
        PermissionOperateUtil.queryPermission(baseContext,
                PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.DELETE) { result ->
            if (result) {
                // The prompt names the person; only confirming sends the delete.
                DialogUtil.showDialog(this, getString(R.string.person_del_tip, person.account_name), object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        // position is the pressed row, handed back through delPersonSuccessful.
                        mPresenter?.delAccount(person, position)
                    }
                })
            }
        }
    }

    override fun updateOrgTree(list: List<OrgEntity>) {
        // Replaces the whole tree with the roots the presenter prepared.
        adapterOrg.setNewData(list)
    }

    override fun updatePersons(list: List<PersonE>) {
        // Replaces the whole person list.
        adapterSearch.setNewData(list)
    }

    override fun delPersonSuccessful(position: Int) {
        // The row leaves the adapter at once; the tree is reloaded to refresh its headcounts.
        adapterSearch.remove(position)
        mPresenter?.queryOrganTree()
    }

    /**
     * 1 added, 2 edited, 3 edited and moved to another unit: the list reloads, and the headcounts
     * when they changed (1, 3).
     */
    @Subscriber(tag = "update_person_info")
    private fun update(type: Int) {
        // Repeats the current query: the keyword if one is typed, else the chosen unit.
        queryPersons()
        // Type 2 leaves the tree as it is.
        if (type == 1 || type == 3)
            mPresenter?.queryOrganTree()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
