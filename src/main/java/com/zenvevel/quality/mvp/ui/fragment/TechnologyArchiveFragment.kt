/*
 * Shows a paged list of technology archive documents that can be filtered by table (catalog), by
 * date range and by an organ id supplied from outside. The filter fields feed loadListData. Every
 * change to them calls onLazyLoad, which forces a refresh; onRefresh then resets the page and
 * queries the presenter. Results come back through updateTechnologyDoc or loadListError. The table
 * names are fetched on the first tap, and updateTechnologyTable opens the picker when they arrive.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnologyArchiveComponent
import com.zenvevel.quality.di.module.TechnologyArchiveModule
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.entity.TechnologyTableE
import com.zenvevel.quality.mvp.contract.TechnologyArchiveContract
import com.zenvevel.quality.mvp.presenter.TechnologyArchivePresenter
import com.zenvevel.quality.mvp.ui.activity.TechnologyArchiveDetailActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnologyArchive
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.quality_fragment_technology_archive.*

class TechnologyArchiveFragment : IBaseFragment<TechnologyArchivePresenter>(), TechnologyArchiveContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    View.OnClickListener, RefreshRecyclerView.OnItemClickCallBack {

    // Item positions in onItemClick index this adapter's data directly.
    @Inject
    lateinit var adapterTechnologyArchive: AdapterTechnologyArchive

    // Changed only through setData; zero until a message sets it.
    private var organId = 0
    // An empty catalog means no table filter; otherwise it holds the picked table's name exactly
    // as shown.
    private var catalog = ""
    private var startTime = ""
    private var endTime = ""

    companion object {
        fun newInstance(): TechnologyArchiveFragment {
            return TechnologyArchiveFragment()
        }
    }

    // Must run before the injected adapter is used; the module receives this fragment as its view.
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerTechnologyArchiveComponent
            .builder()
            .appComponent(appComponent)
            .technologyArchiveModule(TechnologyArchiveModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_technology_archive
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This fragment serves as the refresh, load-more and item-click callback.
        listView.init(
            LinearLayoutManager(context),
            adapterTechnologyArchive,
            this,
            this,
            // paged: the list asks for the next page at its end
            true,
            this
        )
        rlTable.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlTable -> {
                // When no table names are cached yet, this tap only starts the fetch and the
                // dialog opens from updateTechnologyTable.
                if (mPresenter?.tableList.isNullOrEmpty())
                    mPresenter?.queryQualityCatalog()
                else
                    showTableSelectedDialog()
            }
            // Request code 1111 is the one onActivityResult checks for.
            R.id.llRangeDate -> startActivityForResult(
                Intent(activity, DateChooseActivity::class.java),
                1111
            )
        }
    }

    override fun onItemClick(position: Int) {
        val technologyDocE = adapterTechnologyArchive.data[position]
        launchActivity(
            Intent(activity, TechnologyArchiveDetailActivity::class.java)
                .putExtra("technologyDocE", technologyDocE)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            val date = data?.getSerializableExtra("data") as Pair<*, *>
            startTime = date.first.toString()
            // Equal first and second values mean one day, so endTime is cleared.
            endTime = if (date.first != date.second) date.second.toString() else ""
            tvStartDate.text = startTime
            tvEndDate.text = endTime
            onLazyLoad()
        }
    }

    // Only a Message with what 2001 has an effect; any other data is ignored.
    override fun setData(data: Any?) {
        when (data) {
            is Message -> when (data.what) {
                // Message carrying a new organ id
                2001 -> {
                    // obj must hold an Int for this cast; the list then reloads from page 0 with
                    // the new id.
                    organId = data.obj as Int
                    onLazyLoad()
                }
            }
        }
    }

    override fun onRefresh() {
        // Page 0 restarts the query from the first page.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        page += 1
        // With pageCount 2, the first call loads page 1 and the second call marks the list
        // finished without a request.
        if (page >= pageCount) listView.setNoMore() else loadListData()
    }

    //    -----------------------------------------------data---------------------------------------
    override fun loadListData() {
        // The catalog, organ id and dates all go with every page request.
        mPresenter?.queryQualityDoc(catalog, organId, startTime, endTime, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    // The list argument is not read; the dialog uses the presenter's tableList.
    override fun updateTechnologyTable(list: List<TechnologyTableE>) {
        showTableSelectedDialog()
    }

    override fun updateTechnologyDoc(listExt: NetListExt<TechnologyDocE>) {
        // total_pages becomes the limit used in onLoadMore.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    private fun showTableSelectedDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.quality_select_table),
            mPresenter?.tableList!!, object : DialogUtil.OnItemSelectedListener {
                // Unlike the work-area picker, the selected string itself becomes the filter
                // rather than an id looked up by position.
                override fun onItemSelected(selStr: String, position: Int) {
                    // The first entry means "all tables"
                    catalog = if (position == 0) "" else selStr
                    tvTable.text = selStr
                    onLazyLoad()
                }
            })
    }
}
