/*
 * Shows a table of tunnel measurements filtered by point name, date and unit project, and lets the
 * user change each filter. initData sets today's date, attaches the injected AdapterTable and the
 * three filter rows, then asks the presenter for data. Results come back through
 * updateTunnelMeasure. Every filter change and each UPDATE_MEASURE event goes through
 * loadListData, which reads the point name from its TextView instead of a field. Unit project and
 * point lists are fetched on the first tap, and the presenter's callback then opens the picker
 * dialog.
 */
package com.zenvevel.measure.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.measure.EventBusTags
import com.zenvevel.measure.R
import com.zenvevel.measure.di.component.DaggerMeasureComponent
import com.zenvevel.measure.di.module.MeasureModule
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.MeasureContract
import com.zenvevel.measure.mvp.presenter.MeasurePresenter
import com.zenvevel.measure.mvp.ui.adapter.AdapterTable
import com.zenvevel.measure.mvp.ui.layer.LayerDate
import com.jess.arms.di.component.AppComponent
import org.simple.eventbus.Subscriber
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class MeasureFragment : IBaseFragment<MeasurePresenter>(), MeasureContract.View, View.OnClickListener, LayerDate.OnMonthChangeListener, OnDayClickListener {

    /**
     * Filled in setupFragmentComponent. Being lateinit, reading it in initData before injection
     * has run would throw.
     */
    @Inject
    lateinit var adapterTable: AdapterTable

    private lateinit var mCalendar: Calendar
    /**
     * Stays 0 until a unit project is picked, and is sent as-is to queryTunnelMeasure.
     */
    private var mUnitProjectId = 0
    /**
     * Kept so onDayClick can close the layer the click came from. Each tap on the month row
     * replaces it with a new LayerDate.
     */
    private var layer: LayerDate? = null

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerMeasureComponent.builder().appComponent(appComponent)
                .measureModule(MeasureModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.measure_fragment_measure
    }

    /**
     * A yyyy-MM-dd string used as the date filter. It is set to today in initData, or to a
     * non-future day in onDayClick.
     */
    private var mDate: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        mCalendar = Calendar.getInstance()
        mDate = TimeUtil.getLongDate(System.currentTimeMillis(), "yyyy-MM-dd")
        requireView().findViewById<TextView>(R.id.tvDate).text = mDate
        requireView().findViewById<RecyclerView>(R.id.listTable).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.listTable).adapter = adapterTable
        requireView().findViewById<RelativeLayout>(R.id.rlMonth).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlUnitProject).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlPointName).setOnClickListener(this)
        // The first load uses today's date, whatever tvPointName shows from the layout, and unit
        // project id 0.
        loadListData()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rlMonth -> {
                layer = LayerDate(requireActivity(), this, this)
                layer?.showDateLayer()
            }
            R.id.rlUnitProject -> {
                // A null or empty list, which includes a null presenter, starts a fetch, and
                // updateTunnelProject opens the dialog when it arrives. Once the list is loaded,
                // later taps open the dialog directly.
                if (mPresenter?.getUnitProjectStrList().isNullOrEmpty()) {
                    mPresenter?.queryTunnelUnitProject()
                } else {
                    showUnitProjectDialog()
                }
            }
            R.id.rlPointName -> {
                if (mPresenter?.getPointStrList().isNullOrEmpty()) {
                    mPresenter?.queryPointNumber()
                } else {
                    showPointNumberDialog()
                }
            }
        }
    }


    private fun loadListData() {
        // The point filter is the displayed label, so its text is sent even before any point has
        // been picked.
        mPresenter?.queryTunnelMeasure(requireView().findViewById<TextView>(R.id.tvPointName).text.toString(), mDate, mUnitProjectId)
    }


    /**
     * The list argument is unused, because the dialog reads its strings back from the presenter.
     */
    override fun updatePointNumber(list: List<MeasurePointE>) {
        showPointNumberDialog()
    }

    override fun updateTunnelProject(list: List<TunnelUnitProjectE>) {
        showUnitProjectDialog()
    }

    /**
     * 更新隧道测量数据表格
     */
    override fun updateTunnelMeasure(list: List<TunnelMeasureE>) {
        adapterTable.setNewData(list)
    }


    private fun showUnitProjectDialog() {
        DialogUtil.showLandscapeSelectDialog(requireActivity(),
                getString(R.string.measure_select_unit_project),
                mPresenter?.getUnitProjectStrList()!!,
                object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        requireView().findViewById<TextView>(R.id.tvUnitProject).text = selStr
                        // The id, not the label, is what loadListData sends as the unit project
                        // filter.
                        mUnitProjectId = mPresenter?.getUnitProjectId(position)!!
                        loadListData()
                    }
                })
    }

    private fun showPointNumberDialog() {
        DialogUtil.showLandscapeSelectDialog(requireActivity(),
                getString(R.string.measure_select_point_name),
                mPresenter?.getPointStrList()!!,
                object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        // Only the label changes here, because loadListData reads it back as the
                        // point filter.
                        requireView().findViewById<TextView>(R.id.tvPointName).text = selStr
                        loadListData()
                    }
                })
    }


    /**
     * Any post on UPDATE_MEASURE reloads with the current filters, and the type argument is
     * ignored.
     */
    @Subscriber(tag = EventBusTags.UPDATE_MEASURE)
    private fun refreshList(type: Int) {
        loadListData()
    }

    /**
     * Paging months does not change the filter; only a day click does.
     */
    override fun onMonthChange(dateStr: String) {

    }

    override fun onDayClick(year: Int, month: Int, day: Int) {
        // The layer is hidden even when the picked date is then rejected.
        layer?.hideDateLayer()
        // Month 3 and day 7 give "-03-07" after the year, which matches mDate's yyyy-MM-dd shape.
        // The month is used as received, so it must already be 1-based.
        val date = "$year-${String.format(Locale.CHINA, "%02d", month)}-${String.format(Locale.CHINA, "%02d", day)}"
        // Future dates are rejected and the current selection is kept
        if (TimeUtil.bigger(date, TimeUtil.getToday())) {
            ToastUtil.show(activity, getString(R.string.please_select_valid_date))
            return
        }
        mDate = date
        requireView().findViewById<TextView>(R.id.tvDate).text = mDate
        loadListData()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Nothing is loaded here; loading starts in initData.
     */
    override fun onLazyLoad() {

    }

    companion object {
        fun newInstance(): MeasureFragment {
            return MeasureFragment()
        }
    }
}
