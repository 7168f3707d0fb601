/*
 * Shows a paged list of outbound material comparison records, filtered by material type, model,
 * month and status, and opens a detail screen for a tapped record. The type and model pickers read
 * option lists cached in the presenter. When a list is empty, the fragment asks the presenter to
 * query it, and the presenter's update callback then opens the dialog. Every filter change calls
 * forceRefresh on the list. The list's refresh and load-more callbacks call loadListData with the
 * current filter fields and page. The total page count from each result bounds paging.
 */
package com.zenvevel.material.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.MonthPickerDialog
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerOutboundComparisonComponent
import com.zenvevel.material.di.module.OutboundComparisonModule
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.mvp.contract.OutboundComparisonContract
import com.zenvevel.material.mvp.presenter.OutboundComparisonPresenter
import com.zenvevel.material.mvp.ui.activity.DesignComparisonDetailActivity
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialOutbound
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.material_fragment_design_comparison.*
import javax.inject.Inject

class OutboundComparisonFragment : IBaseFragment<OutboundComparisonPresenter>(), OutboundComparisonContract.View, RefreshRecyclerView.OnRefreshCallBack, RefreshRecyclerView.OnLoadMoreCallBack, View.OnClickListener, RefreshRecyclerView.OnItemClickCallBack {

    /**
     * Builds the Dagger component with a module holding this view, which lets the presenter call
     * back into it; adapterMaterialOutbound is lateinit, so it must be injected before initData
     * reads it.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerOutboundComparisonComponent
                .builder()
                .appComponent(appComponent)
                .outboundComparisonModule(OutboundComparisonModule(this))
                .build()
                .inject(this)
    }

    @Inject
    lateinit var adapterMaterialOutbound: AdapterMaterialOutbound


    override fun initView(): Int {
        return R.layout.material_fragment_design_comparison
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The month label defaults to the current month as yyyy-MM, and its text is sent as the
        // month argument of every query.
        tvDate.text = TimeUtil.getToday("yyyy-MM")
        listView.init(LinearLayoutManager(activity), adapterMaterialOutbound, this, this, true, this)
        rlMaterial.setOnClickListener(this)
        rlModel.setOnClickListener(this)
        rlDate.setOnClickListener(this)
        rlStatus.setOnClickListener(this)
    }

    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlMaterial -> {
                // Types are fetched only on the first tap; updateMaterialType then opens the
                // dialog, and later taps reuse the cached list.
                if (mPresenter?.getMaterialTypeList().isNullOrEmpty()) {
                    mPresenter?.queryMaterialType()
                } else {
                    showMaterialTypeDialog()
                }
            }

            R.id.rlModel -> {
                // Models depend on the chosen type, so this picker is refused while materialType
                // is empty, including after the clearing first entry was picked.
                if (materialType.isEmpty()) {
                    ToastUtil.show(activity!!, getString(R.string.material_prompt_1))
                    return
                }
                if (mPresenter?.getMaterialModelStrList().isNullOrEmpty()) {
                    mPresenter?.queryMaterialModel(materialType)
                } else {
                    showMaterialModelDialog()
                }
            }

            R.id.rlDate -> DialogUtil.showMonthPickerDialog(activity!!, object : MonthPickerDialog.OnDateSelectedListener {
                override fun onDateSelected(ints: IntArray?, strings: Array<out String>?, date: String?) {
                    tvDate.text = date
                    listView.forceRefresh()
                }
            })

            R.id.rlStatus -> DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_prompt_7), resources.getStringArray(R.array.material_status).toList(), object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    tvStatus.text = selStr
                    // The picked index in the material_status array is sent unchanged as the
                    // status, so the array order defines the status values.
                    status = position
                    listView.forceRefresh()
                }
            })

        }
    }

    override fun onItemClick(position: Int) {
        adapterMaterialOutbound.data[position].also {
            launchActivity(Intent(activity, DesignComparisonDetailActivity::class.java)
                    .putExtra("designComparisonE", it)
                    .putExtra("pageType", 2))
        }
    }

    override fun onRefresh() {
        // Pages are zero-based.
        page = 0
        loadListData()
    }

    override fun onLoadMore() {
        // With pageCount 3, load-more requests pages 1 and 2; on the next call page becomes 3,
        // which fails the check, so the list is marked as having no more data.
        page += 1
        if (page < pageCount) {
            loadListData()
        } else {
            listView.setNoMore()
        }
    }

    /**
     * Filter state read by loadListData; 0 and the empty string are what these hold when no model
     * or type is selected.
     */
    private var materialModelId = 0
    private var status = 0
    private var materialType = ""

    override fun loadListData() {
        mPresenter?.queryMaterialUsageRealStat(materialType, materialModelId, tvDate.text.toString(), status, page)
    }

    override fun loadListError() {
        listView.loadFail()
    }

    override fun updateMaterialType(list: List<MaterialTypeE>) {
        showMaterialTypeDialog()
    }

    override fun updateMaterialModel(list: List<MaterialModelE>) {
        showMaterialModelDialog()
    }

    override fun updateMaterialDesignComparison(listExt: NetListExt<DesignComparisonE>) {
        // Stores the server's page total, which bounds onLoadMore.
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    private fun showMaterialTypeDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_prompt_3), mPresenter?.getMaterialTypeList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // Re-picking the current type is ignored, so the chosen model survives.
                if (materialType == selStr) return

                // The first entry clears the material type filter
                materialType = if (position == 0) "" else selStr

                tvMaterial.text = selStr
                // A new type invalidates the cached model strings and the selected model, so the
                // next model tap queries models for the new type.
                mPresenter?.clearMaterialModelStrList()
                tvModel.text = ""
                materialModelId = 0

                listView.forceRefresh()
            }
        })
    }

    private fun showMaterialModelDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_prompt_5), mPresenter?.getMaterialModelStrList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvModel.text = selStr
                // The id is looked up by the picked index, so the presenter's string list and id
                // lookup must share the same order.
                materialModelId = mPresenter?.getMaterialModelId(position)!!

                listView.forceRefresh()
            }
        })
    }

    companion object {

        fun newInstance(): OutboundComparisonFragment {
            return OutboundComparisonFragment()
        }
    }
}
