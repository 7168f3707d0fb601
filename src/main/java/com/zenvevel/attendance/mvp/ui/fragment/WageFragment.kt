/*
 * Shows a wage list along with the worker's bank text and card number. initData sets up the list
 * without load-more, shows whatever bank info is stored, and fills the list with thirteen empty
 * items that the adapter turns into rows. Bank info can arrive through setBankInfo before or after
 * the view exists. It is stored either way and shown once the view is there.
 */
package com.zenvevel.attendance.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerWageComponent
import com.zenvevel.attendance.di.module.WageModule
import com.zenvevel.attendance.mvp.contract.WageContract
import com.zenvevel.attendance.mvp.presenter.WagePresenter
import com.zenvevel.attendance.mvp.ui.adapter.AdapterWage
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_fragment_wage.*
import javax.inject.Inject

class WageFragment : IBaseFragment<WagePresenter>(), WageContract.View, BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        fun newInstance(): WageFragment {
            return WageFragment()
        }
    }

    @Inject
    lateinit var adapterWage: AdapterWage

    private var bankCard = ""
    private var bankCardNum = ""

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerWageComponent.builder().appComponent(appComponent).wageModule(WageModule(this)).build().inject(this)
    }

    override fun initView(): Int = R.layout.attend_fragment_wage

    override fun initData(savedInstanceState: Bundle?) {
        listView.init(LinearLayoutManager(activity), adapterWage, isLoadMore = false)
        showBankInfo()
        getData()
    }

    private fun getData() {
        val list = ArrayList<String>()
        // The range 0..12 is inclusive, so it gives 13 items; the adapter does not display their
        // empty content.
        for (i in 0..12) {
            list.add("")
        }
        listView.notifyData(list)
    }

    /**
     * Item child clicks are ignored here.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    /**
     * Kept until this fragment's view exists (the wage page may not be created yet), then shown.
     */
    fun setBankInfo(bankCard: String, bankCardNum: String) {
        this.bankCard = bankCard
        this.bankCardNum = bankCardNum
        // Without a view, the synthetic tvBank and tvCardNumber lookups have nothing to find.
        // initData later calls showBankInfo with the stored values.
        if (view != null) showBankInfo()
    }

    private fun showBankInfo() {
        tvBank.text = bankCard
        // The card number is passed through StringUtil.addInterval before display.
        tvCardNumber.text = StringUtil.addInterval(bankCardNum)
    }

    /**
     * Lazy loading does nothing; the list is filled in initData.
     */
    override fun onLazyLoad() {
    }
}
