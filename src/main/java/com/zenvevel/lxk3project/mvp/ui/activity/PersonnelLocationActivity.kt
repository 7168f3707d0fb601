/*
 * An activity that shows a paged, refreshable list of personnel location entries, with a "map"
 * action in the title bar. Dagger injects the list adapter in setupActivityComponent, which
 * initData then hands to the RefreshRecyclerView along with this activity as its refresh,
 * load-more and item-click callback. onRefresh and onLoadMore share the page counter: a refresh
 * restarts it at 0, and each load-more advances it until pageCount is reached.
 */
package com.zenvevel.lxk3project.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.di.component.DaggerPersonnelLocationComponent
import com.zenvevel.lxk3project.di.module.PersonnelLocationModule
import com.zenvevel.lxk3project.mvp.contract.PersonnelLocationContract
import com.zenvevel.lxk3project.mvp.presenter.PersonnelLocationPresenter
import com.zenvevel.lxk3project.mvp.ui.adapter.AdapterPersonnelLocation
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

class PersonnelLocationActivity : IBaseActivity<PersonnelLocationPresenter>(), PersonnelLocationContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, RefreshRecyclerView.OnItemClickCallBack, View.OnClickListener {

    @Inject
    lateinit var adapterPersonnelLocation: AdapterPersonnelLocation

    override fun setupActivityComponent(appComponent: AppComponent) {
        // adapterPersonnelLocation is lateinit, so reading it in initData before this injection
        // has run would throw UninitializedPropertyAccessException.
        DaggerPersonnelLocationComponent.builder()
            .appComponent(appComponent)
            .personnelLocationModule(PersonnelLocationModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_personnel_location
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.personnel_location))
        // The title bar reuses tvRight as the text action, so btnRight is hidden.
        findViewById<TextView>(R.id.btnRight).visibility = View.GONE
        val tvRight = findViewById<TextView>(R.id.tvRight)
        tvRight.visibility = View.VISIBLE
        tvRight.text = getString(R.string.map)
        tvRight.setOnClickListener(this)

        findViewById<RefreshRecyclerView>(R.id.listView).init(LinearLayoutManager(this), adapterPersonnelLocation, this, this, false, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }


    override fun onRefresh() {
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // The page is advanced before the check, so with pageCount 3 and page 2 it becomes 3,
        // fails 3 < 3, and the list is marked as having no more. It stays at 3 until onRefresh
        // resets it.
        if (++page < pageCount) loadListData()
        else findViewById<RefreshRecyclerView>(R.id.listView).setNoMore()
    }

    override fun loadListData() {
        // Fills the list with ten empty placeholder items
        var list = ArrayList<String>()
        for (i in 0..9) {
            list.add("")
        }
        findViewById<RefreshRecyclerView>(R.id.listView).notifyData(list)
    }

    override fun onItemClick(position: Int) {
    }

    override fun loadListError() {
        // Lets the list show a failed load state.
        findViewById<RefreshRecyclerView>(R.id.listView).loadFail()
    }

}
