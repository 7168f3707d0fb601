/*
 * Shows a paged list of technical clarification records that can be filtered by work area and by
 * date range, and opens screens to add a record or view one. The filters live in organId,
 * startTime and endTime. Every filter change calls onLazyLoad, which forces a list refresh; that
 * refresh lands in onRefresh, which resets the page and calls loadListData to query the presenter.
 * The presenter answers through updateTechnologyClarification or loadListError. The work-area
 * names are fetched only on the first tap, and setOrganList opens the picker once they arrive.
 */
package com.zenvevel.quality.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnicalComponent
import com.zenvevel.quality.di.module.TechnicalModule
import com.zenvevel.quality.entity.OrganE
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.zenvevel.quality.mvp.presenter.TechnicalPresenter
import com.zenvevel.quality.mvp.ui.activity.TechnicalAddActivity
import com.zenvevel.quality.mvp.ui.activity.TechnicalDetailActivity
import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnical
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.quality_fragment_technical.*
import org.simple.eventbus.Subscriber

class TechnicalFragment : IBaseFragment<TechnicalPresenter>(), TechnicalContract.View,
    RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack,
    RefreshRecyclerView.OnItemClickCallBack, View.OnClickListener {

    /**
     * Item positions in onItemClick index this adapter's data list directly.
     */
    @Inject
    lateinit var adapterTechnical: AdapterTechnical

    /**
     * Zero means no work-area filter; it is also what the picker's first entry sets.
     */
    private var organId = 0
    /**
     * Stays empty until a date range is picked in DateChooseActivity.
     */
    private var startTime = ""
    /**
     * Stays empty when the chosen range is a single day.
     */
    private var endTime = ""

    companion object {
        fun newInstance(): TechnicalFragment {
            return TechnicalFragment()
        }
    }

    /**
     * Must run before any injected field, such as the adapter, is touched; the module is bound to
     * this fragment as the view.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerTechnicalComponent
            .builder()
            .appComponent(appComponent)
            .technicalModule(TechnicalModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.quality_fragment_technical
    }

    /**
     * The Int payload is ignored, so any post under this tag reloads the list from the first page.
     */
    @Subscriber(tag = "update_list_technical")
    private fun updateList(type: Int) {
        onLazyLoad()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This fragment serves as the refresh, load-more and item-click callback.
        listView.init(
            LinearLayoutManager(context),
            adapterTechnical,
            this,
            this,
            // paged: the list asks for the next page at its end
            true,
            this
        )

        rlSection.setOnClickListener(this)
        llRangeDate.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlSection -> {
                // The first tap finds no cached names, so it only fetches them and setOrganList
                // shows the dialog afterwards; later taps reuse the cached list.
                if (mPresenter?.getOrganStrList().isNullOrEmpty())
                    mPresenter?.queryOrgan()
                else
                    showSectionSelectedDialog()
            }
            // Request code 1110 is the one onActivityResult checks for.
            R.id.llRangeDate -> startActivityForResult(
                Intent(activity, DateChooseActivity::class.java),
                1110
            )
            R.id.btnAdd -> launchActivity(TechnicalAddActivity::class.java)
        }
    }

    override fun onItemClick(position: Int) {
        val clarificationE = adapterTechnical.data[position]
        launchActivity(
            Intent(activity, TechnicalDetailActivity::class.java)
                .putExtra("clarificationE", clarificationE)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1110 && resultCode == Activity.RESULT_OK) {
            // The result is a Pair of start and end values; both are stringified as they are.
            val date = data?.getSerializableExtra("data") as Pair<*, *>
            startTime = date.first.toString()
            // If first equals second, a single day was chosen and endTime is cleared; otherwise it
            // takes the second value.
            endTime = if (date.first != date.second) date.second.toString() else ""
            tvStartDate.text = startTime
            tvEndDate.text = endTime
            onLazyLoad()
        }
    }

    override fun onRefresh() {
        // Restarting at page 0 makes the query fetch the first page again.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        page += 1
        // With pageCount 3, calls raise page to 1 and 2 and load them; the next call makes it 3
        // and marks the list finished without a request.
        if (page >= pageCount) listView.setNoMore() else loadListData()
    }

    //    -----------------------------------------------data---------------------------------------
    override fun loadListData() {
        // All current filters go with every page request, so a filter change must reset paging
        // through onLazyLoad.
        mPresenter?.queryQualityDisclosure(organId, startTime, endTime, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    /**
     * The list argument is not read; the dialog takes the names from the presenter's cache.
     */
    override fun setOrganList(list: List<OrganE>) {
        showSectionSelectedDialog()
    }

    override fun updateTechnologyClarification(listExt: NetListExt<TechnologyClarificationE>) {
        // The total page count sets the bound that onLoadMore checks.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    private fun showSectionSelectedDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.quality_select_work_area),
            mPresenter?.getOrganStrList()!!, object : DialogUtil.OnItemSelectedListener {
                // The dialog's entry 0 is the "all" entry, so the other positions shift by one
                // into the presenter's list: position 3 maps to getOrganId(2).
                override fun onItemSelected(selStr: String, position: Int) {
                    // The first entry means "all work areas"
                    organId = if (position == 0) 0 else mPresenter?.getOrganId(position - 1)!!
                    tvSection.text = selStr
                    onLazyLoad()
                }
            })
    }

    /**
     * Without this, updateList never receives its events.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
