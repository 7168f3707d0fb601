/*
 * Shows a paged, filterable list of planned versus real material usage and opens a detail screen
 * for a tapped row. Four filters (material type, model, month and status) live in fields and in
 * the header text views. Each filter change calls listView.forceRefresh, and loadListData reads
 * all four to ask the presenter for a page. The presenter's callbacks feed rows and the page
 * count, roll the page back on error, or open a picker once its list has been fetched.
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
import com.zenvevel.material.di.component.DaggerDesignComparisonComponent
import com.zenvevel.material.di.module.DesignComparisonModule
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.entity.MaterialModelE
import com.zenvevel.material.entity.MaterialTypeE
import com.zenvevel.material.mvp.contract.DesignComparisonContract
import com.zenvevel.material.mvp.presenter.DesignComparisonPresenter
import com.zenvevel.material.mvp.ui.activity.DesignComparisonDetailActivity
import com.zenvevel.material.mvp.ui.adapter.AdapterMaterialDesign
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.material_fragment_design_comparison.*
import javax.inject.Inject

/**
 * 用材对比
 */
class DesignComparisonFragment : IBaseFragment<DesignComparisonPresenter>(),
    DesignComparisonContract.View, RefreshRecyclerView.OnRefreshCallBack,
    RefreshRecyclerView.OnLoadMoreCallBack, View.OnClickListener, RefreshRecyclerView.OnItemClickCallBack {

    companion object {
        fun newInstance(): DesignComparisonFragment {
            return DesignComparisonFragment()
        }
    }

    @Inject
    lateinit var adapterMaterialDesign: AdapterMaterialDesign

    /**
     * Empty means no type filter, both before any pick and after the first, all-types entry is
     * chosen; a model may only be picked while this is non-empty.
     */
    private var materialType: String = ""
    /**
     * Id of the picked model, reset to 0 whenever the material type changes.
     */
    private var materialModelId: Int = 0
    /**
     * Index of the entry picked from the material_status array, sent unchanged as the status
     * filter.
     */
    private var status: Int = 0

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerDesignComparisonComponent
            .builder()
            .appComponent(appComponent)
            .designComparisonModule(DesignComparisonModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.material_fragment_design_comparison
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The date filter is read back from tvDate in loadListData, so the default (the current
        // month, "yyyy-MM") is set before the list's first load.
        tvDate.text = TimeUtil.getToday("yyyy-MM")
        listView.init(
            LinearLayoutManager(activity),
            adapterMaterialDesign,
            this,
            this,
            true,
            this
        )
        rlMaterial.setOnClickListener(this)
        rlModel.setOnClickListener(this)
        rlDate.setOnClickListener(this)
        rlStatus.setOnClickListener(this)
    }

    /**
     * The first load happens here rather than in initData, through the same forceRefresh used by
     * every filter change.
     */
    override fun onLazyLoad() {
        listView.forceRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlMaterial -> {
                // Types are fetched once and cached in the presenter. On the first tap the dialog
                // opens from updateMaterialType after the query answers, and later taps open it at
                // once.
                if (mPresenter?.getMaterialTypeList().isNullOrEmpty()) {
                    mPresenter?.queryMaterialType()
                } else {
                    showMaterialTypeDialog()
                }
            }
            R.id.rlModel -> {
                // Picking the all-types entry also empties materialType, so the model picker stays
                // blocked until a concrete type is chosen.
                if (materialType.isEmpty()) {
                    ToastUtil.show(activity!!, getString(R.string.material_prompt_1))
                    return
                }

                // The model list is cached per type and cleared in showMaterialTypeDialog, so
                // after a type change this tap queries models for the new type.
                if (mPresenter?.getMaterialModelStrList().isNullOrEmpty()) {
                    mPresenter?.queryMaterialModel(materialType)
                } else {
                    showMaterialModelDialog()
                }
            }
            R.id.rlDate -> {
                DialogUtil.showMonthPickerDialog(activity!!, object : MonthPickerDialog.OnDateSelectedListener {
                    override fun onDateSelected(ints: IntArray?, strs: Array<String>?, date: String?) {
                        tvDate.text = date
                        listView.forceRefresh()
                    }
                })
            }
            R.id.rlStatus -> {
                DialogUtil.showSinglePickDialog(
                    activity!!, getString(R.string.material_prompt_7), resources.getStringArray(R.array.material_status).toList(),
                    object : DialogUtil.OnItemSelectedListener {
                        override fun onItemSelected(selStr: String, which: Int) {
                            tvStatus.text = selStr
                            status = which
                            listView.forceRefresh()
                        }
                    })
            }
        }
    }

    /**
     * Passing the row as an extra means DesignComparisonE is Serializable or Parcelable; pageType
     * 1 goes along to the detail screen.
     */
    override fun onItemClick(position: Int) {
        val item = adapterMaterialDesign.data[position]
        launchActivity(Intent(activity, DesignComparisonDetailActivity::class.java)
            .putExtra("designComparisonE", item)
            .putExtra("pageType", 1)
        )
    }

    override fun onRefresh() {
        page = 0
        loadListData()
    }

    /**
     * With pageCount 3, pages 0, 1 and 2 load; the next load-more makes page 3, which is not below
     * 3, so the list is marked as having no more.
     */
    override fun onLoadMore() {
        page += 1
        if (page < pageCount)
            loadListData()
        else
            listView.setNoMore()
    }

    /**
     * Every filter is read fresh on each call, so a load after any change sends the current type,
     * model id, month text, status index and page.
     */
    override fun loadListData() {
        mPresenter?.queryMaterialPlanRealStat(
            materialType,
            materialModelId,
            tvDate.text.toString(),
            status,
            page
        )
    }

    override fun loadListError() {
        // A failed next page is asked for again on the next load-more
        if (page > 0) page -= 1
        listView.loadFail()
    }

    override fun updateMaterialType(list: List<MaterialTypeE>) {
        showMaterialTypeDialog()
    }

    override fun updateMaterialModel(list: List<MaterialModelE>) {
        showMaterialModelDialog()
    }

    /**
     * total_pages from each response bounds onLoadMore, and the page's rows go to
     * listView.notifyData.
     */
    override fun updateMaterialDesignComparison(listExt: NetListExt<DesignComparisonE>) {
        pageCount = listExt.total_pages
        listView.notifyData(listExt.result)
    }

    private fun showMaterialTypeDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_prompt_3), mPresenter?.getMaterialTypeList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, which: Int) {
                // Picking the already selected type does nothing, which keeps the model choice and
                // skips a reload.
                if (materialType == selStr) return

                // the first entry stands for all material types
                materialType = if (which == 0) "" else selStr
                tvMaterial.text = selStr
                // Changing type drops the cached models and the chosen model, so a model from the
                // old type is never sent with the new one.
                mPresenter?.clearMaterialModelStrList()
                tvModel.text = ""
                materialModelId = 0

                listView.forceRefresh()
            }
        })
    }

    private fun showMaterialModelDialog() {
        DialogUtil.showSinglePickDialog(activity!!, getString(R.string.material_prompt_5), mPresenter?.getMaterialModelStrList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, which: Int) {
                tvModel.text = selStr
                // The presenter turns the picked index into a model id, using the list shown in
                // the dialog.
                materialModelId = mPresenter?.getMaterialModelId(which)!!

                listView.forceRefresh()
            }
        })
    }

}
