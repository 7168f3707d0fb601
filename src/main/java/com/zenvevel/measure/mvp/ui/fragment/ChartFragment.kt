/*
 * Shows tunnel settlement measurements for one unit project, monitoring point and station as four
 * line series over a chosen date range. Loading runs as a chain of presenter callbacks. onLazyLoad
 * asks for unit projects, and updateTunnelProject takes the first one and asks for point numbers.
 * updatePointNumber then selects the first point and station and calls loadListData.
 * updateTunnelMeasure sorts the records by time and draws them. The current selection lives in the
 * text views and in the id and position fields. Every picker reads and writes these, and every
 * reload sends them to the presenter.
 */
package com.zenvevel.measure.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvevel.common.base.IBaseFragment
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.CustomXAxisRenderer
import com.zenvevel.measure.EventBusTags
import com.zenvevel.measure.R
import com.zenvevel.measure.di.component.DaggerChartComponent
import com.zenvevel.measure.di.module.ChartModule
import com.zenvevel.measure.entity.MeasurePointE
import com.zenvevel.measure.entity.TunnelMeasureE
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.measure.mvp.contract.ChartContract
import com.zenvevel.measure.mvp.presenter.ChartPresenter
import com.zenvevel.measure.mvp.ui.layer.LayerMonth
import com.zenvevel.measure.mvp.ui.widget.MeasureMarkerView
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.measure_fragment_chart.*
import org.simple.eventbus.Subscriber

class ChartFragment : IBaseFragment<ChartPresenter>(), ChartContract.View, View.OnClickListener, LayerMonth.OnMonthClickListener {
    private lateinit var markerView: MeasureMarkerView
    /**
     * Unit project id sent with every measurement query; it stays 0 until the first project list
     * arrives.
     */
    private var mUnitProjectId = 0
    /**
     * Index of the chosen point in the presenter's point list; the station dialog uses it to fetch
     * that point's stations.
     */
    private var pointNumberPosition = 0
    /**
     * When false, the next point list auto-selects its first entry and loads the chart; when true,
     * the list opens the point dialog instead.
     */
    private var showPointNumber = false
    /**
     * Index of the point last applied, or -1 for none; picking the same index again in the dialog
     * does nothing.
     */
    private var preNumberPosition = -1
    /**
     * Index of the station last applied; it is reset to -1 whenever the point changes, so any
     * station pick triggers a reload.
     */
    private var preMileagePosition = -1
    /**
     * True until the first project list has been handled; later project lists open the selection
     * dialog.
     */
    private var isFirst = true

    companion object {
        fun newInstance(): ChartFragment {
            return ChartFragment()
        }
    }

    /**
     * Builds the Dagger component with this fragment as the view, which supplies mPresenter.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerChartComponent
                .builder()
                .appComponent(appComponent)
                .chartModule(ChartModule(this))
                .build()
                .inject(this)
    }

    override fun initView(): Int {
        return R.layout.measure_fragment_chart
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The marker must be created before initLineChart, which attaches it to the chart. The date
     * range starts at TimeUtil.getPreDate(-30) and ends today.
     */
    override fun initData(savedInstanceState: Bundle?) {
        markerView = MeasureMarkerView(activity)
        initLineChart()
        tvStartDate.text = TimeUtil.getPreDate(-30)
        tvEndDate.text = TimeUtil.getToday()
        llRangeDate.setOnClickListener(this)
        rlUnitProject.setOnClickListener(this)
        rlPointNumber.setOnClickListener(this)
        rlPointMileage.setOnClickListener(this)
    }

    /**
     * Starts the load chain: projects, then points, then measurements.
     */
    override fun onLazyLoad() {
        mPresenter?.queryTunnelUnitProject()
    }

    /**
     * For projects and points, an empty presenter list triggers a query rather than a dialog; the
     * query callback opens the dialog later. Stations are never queried here: a point must already
     * be shown, and its station list must be non-empty.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.llRangeDate -> {
                // Request code 3111 is matched again in onActivityResult.
                startActivityForResult(Intent(activity, DateChooseActivity::class.java), 3111)
            }
            R.id.rlUnitProject -> {
                if (mPresenter?.getUnitProjectStrList().isNullOrEmpty()) {
                    mPresenter?.queryTunnelUnitProject()
                    return
                }
                showUnitProjectDialog()
            }
            R.id.rlPointNumber -> {
                if (mPresenter?.getPointStrList().isNullOrEmpty()) {
                    mPresenter?.queryPointNumber()
                    return
                }
                showPointNumberDialog()
            }
            R.id.rlPointMileage -> {
                if (tvPointNumber.text.toString().isEmpty()) {
                    ToastUtil.show(activity, getString(R.string.measure_prompt_2))
                    return
                }
                if (mPresenter?.getPointMileageStrList(pointNumberPosition).isNullOrEmpty()) {
                    ToastUtil.show(activity, getString(R.string.measure_prompt_3))
                    return
                }
                showPointMileageDialog()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the date picker with RESULT_OK change the range and reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 3111) {
            val date = data?.getSerializableExtra("data") as Pair<*, *>
            tvStartDate.text = date.first.toString()
            // When start and end are equal, the end text is cleared, so the query gets an empty
            // end date; for example, picking the same day twice queries with that day as start and
            // "" as end.
            tvEndDate.text = if (date.first == date.second) "" else date.second.toString()
            loadListData()
        }
    }

    /**
     * Reads the selection from the text views, so callers must set the text before calling;
     * nothing is queried while the presenter is absent.
     */
    private fun loadListData() {
        if (mPresenter == null)
            return
        mPresenter?.queryTunnelMeasure(tvPointNumber.text.toString(), tvPointMileage.text.toString(), mUnitProjectId,
                tvStartDate.text.toString(), tvEndDate.text.toString())
    }

    /**
     * On the auto-select path, the list must hold at least one point whose differ_list has at
     * least one station.
     */
    override fun updatePointNumber(list: List<MeasurePointE>) {
        if (showPointNumber) {
            showPointNumberDialog()
        } else {
            tvPointNumber.text = list[0].monitoring_identifier
            tvPointMileage.text = list[0].differ_list[0].monitoring_station
            pointNumberPosition = 0
            // Marks point 0 as already applied, so choosing it again in the dialog is ignored.
            preNumberPosition = 0
            // Left at -1 although the first station is shown, so picking station 0 from the dialog
            // still reloads.
            preMileagePosition = -1
            showPointNumber = true
            loadListData()
        }
    }

    /**
     * On the first call, the first project is chosen and points are queried, which continues the
     * chain in updatePointNumber. Later calls come from the picker click and open the dialog.
     */
    override fun updateTunnelProject(list: List<TunnelUnitProjectE>) {
        if (isFirst) {
            tvUnitProject.text = list[0].unit_proj_name
            mUnitProjectId = mPresenter?.getUnitProjectId(0)!!
            mPresenter?.queryPointNumber()
            isFirst = false
            return
        }
        showUnitProjectDialog()
    }

    override fun updateTunnelMeasure(list: List<TunnelMeasureE>) {
        // With no records, the chart is hidden and the empty layout is shown; the old chart data
        // stays in place until the next non-empty result.
        if (list.isEmpty()) {
            pointChart.visibility = View.GONE
            layoutEmpty.visibility = View.VISIBLE
            return
        }
        // Sorts the presenter's list in place by measurement time before plotting.
        val resList = invertOrderList(list as ArrayList<TunnelMeasureE>)
        pointChart.visibility = View.VISIBLE
        layoutEmpty.visibility = View.GONE
        val values1 = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        val values3 = ArrayList<Entry>()
        val values4 = ArrayList<Entry>()
        val xAxisList = ArrayList<String>()
        // The x value is the record's index, and xAxisList holds the matching time label at the
        // same index. For example, three records give x = 0, 1 and 2, each labelled with its own
        // time.
        resList.forEachIndexed { index, it ->
            values1.add(Entry(index.toFloat(), NumberUtil.strToFloat(it.monitoring_this_subside,2)))
            values2.add(Entry(index.toFloat(), NumberUtil.strToFloat(it.monitoring_interval,2)))
            values3.add(Entry(index.toFloat(), NumberUtil.strToFloat(it.monitoring_deformation_rate,2)))
            values4.add(Entry(index.toFloat(), NumberUtil.strToFloat(it.monitoring_cumulative_subside,2)))
            xAxisList.add(it.monitoring_this_time)
        }
        updateLineChart(values1, values2, values3, values4, xAxisList)
    }

    /**
     * Compares each pair (i, j) with j after i and swaps when TimeUtil.bigger says list[i] is
     * bigger, so the list ends ordered with no earlier element bigger than a later one. Lists of
     * size 0 or 1 run no passes. The same list is modified and returned.
     */
    private fun invertOrderList(list: ArrayList<TunnelMeasureE>): ArrayList<TunnelMeasureE> {
        for (i in 0 until list.size-1)
            for (j in i + 1 until list.size) {
                if (TimeUtil.bigger(list[i].monitoring_this_time, list[j].monitoring_this_time)) {
                    val temp = list[i]
                    list[i] = list[j]
                    list[j] = temp
                }
            }
        return list
    }

    /**
     * Picking a project changes only the id and reloads; the point and station text are sent
     * unchanged.
     */
    private fun showUnitProjectDialog() {
        DialogUtil.showLandscapeSelectDialog(activity!!, getString(R.string.measure_select_unit_project),
                mPresenter?.getUnitProjectStrList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                tvUnitProject.text = selStr
                mUnitProjectId = mPresenter?.getUnitProjectId(position)!!
                loadListData()
            }
        })
    }

    private fun showPointNumberDialog() {
        DialogUtil.showLandscapeSelectDialog(activity!!, getString(R.string.measure_select_point_number),
                mPresenter?.getPointStrList()!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // The position is stored before the duplicate check, so it is updated even when
                // the pick is ignored.
                pointNumberPosition = position
                if (preNumberPosition == pointNumberPosition)
                    return
                tvPointNumber.text = selStr
                // A new point clears the station, so the reload runs with an empty station and the
                // next station dialog lists the new point's stations.
                tvPointMileage.text = ""
                preMileagePosition = -1
                preNumberPosition = pointNumberPosition
                loadListData()
            }
        })
    }

    private fun showPointMileageDialog() {
        DialogUtil.showLandscapeSelectDialog(activity!!, getString(R.string.measure_select_point_mileage),
                mPresenter?.getPointMileageStrList(pointNumberPosition)!!, object : DialogUtil.OnItemSelectedListener {
            override fun onItemSelected(selStr: String, position: Int) {
                // Re-picking the current station is ignored, so no redundant query is made.
                if (preMileagePosition == position)
                    return
                tvPointMileage.text = selStr
                preMileagePosition = position
                loadListData()
            }
        })
    }

    /**
     * 折线图数据初始化
     */
    private fun initLineChart() {
        val rightAxis = pointChart.axisRight
        // Only the left axis carries values; all four series are drawn against it.
        rightAxis.isEnabled = false
        val leftAxis = pointChart.axisLeft
        leftAxis.textColor = ContextCompat.getColor(activity!!, R.color.color_tv_main)
        leftAxis.textSize = 10f
        leftAxis.axisLineColor = Color.BLACK
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)// 设置y轴上刻度的格线
        leftAxis.setDrawLabels(true)//设置显示y刻度的文字
        //设置刻度标签的个数
        leftAxis.setLabelCount(8, false)

        val xAxis = pointChart.xAxis
        xAxis.textColor = ContextCompat.getColor(activity!!, R.color.color_tv_main)
        xAxis.textSize = 10f
        // Granularity 1 keeps x labels on whole numbers, which match the record indexes used as x
        // values.
        xAxis.granularity = 1f
        xAxis.xOffset = 12f //设置x方向偏移
        xAxis.axisLineColor = Color.BLACK
        // Labels are tilted to 315 degrees so long time strings can sit close together.
        xAxis.labelRotationAngle = 315f
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawAxisLine(true)// 设置x轴
        xAxis.setDrawGridLines(false)// 设置x轴上刻度的格线
        xAxis.setDrawLabels(true)// 设置x轴上的文字
        pointChart.setDrawMarkers(true)  //绘制标记
        // The marker needs the chart reference to position itself against the chart.
        markerView.chartView = pointChart
        pointChart.marker = markerView
        val legend = pointChart.legend
        legend.form = Legend.LegendForm.LINE
        legend.formSize = 12f
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.textSize = 12f
        legend.textColor = ContextCompat.getColor(activity!!, R.color.color_tv_main)
        val description = Description()
        description.isEnabled = false
        pointChart.description.isEnabled = false
        pointChart.description = description
        pointChart.setNoDataTextColor(ContextCompat.getColor(activity!!, R.color.color_tv_aux))
        pointChart.setNoDataText(getString(R.string.default_no_data))
        // Zooming is off but dragging is on, so the widened view set by scaleChart is explored by
        // dragging.
        pointChart.setScaleEnabled(false)//取消缩放
        pointChart.setPinchZoom(false)//取消画布缩放
        pointChart.setTouchEnabled(true)// 可点击
        pointChart.setDragEnabled(true)// 可拖动
        // The custom x-axis renderer uses the left axis transformer, the same one the data is
        // plotted with.
        pointChart.setXAxisRenderer(CustomXAxisRenderer(pointChart.viewPortHandler, xAxis, pointChart.getTransformer(YAxis.AxisDependency.LEFT)))
    }

    /**
     * 更新折线图
     */
    private fun updateLineChart(values1: ArrayList<Entry>, values2: ArrayList<Entry>, values3: ArrayList<Entry>,
                                values4: ArrayList<Entry>, xAxisList: ArrayList<String>) {
        val data = pointChart.data
        // Once data exists, the four data sets are reused by index, which relies on the order 0 to
        // 3 in which they were first created. Each one gets new entries, and both the data and the
        // chart are told to recompute.
        if (data != null && data.dataSetCount > 0) {
            updateLineDataSet(pointChart.data.getDataSetByIndex(0) as LineDataSet, values1)
            updateLineDataSet(pointChart.data.getDataSetByIndex(1) as LineDataSet, values2)
            updateLineDataSet(pointChart.data.getDataSetByIndex(2) as LineDataSet, values3)
            updateLineDataSet(pointChart.data.getDataSetByIndex(3) as LineDataSet, values4)
            data.notifyDataChanged()
            pointChart.notifyDataSetChanged()// 让图表更新
        } else {
            // On the first draw, four data sets are created in the fixed order that the update
            // branch assumes.
            val color1 = ContextCompat.getColor(activity!!, R.color.color_theme)
            val name1 = getString(R.string.measure_this_settlement_1)
            val chartDataSet1 = addLineDataSet(values1, color1, name1)
            val color2 = ContextCompat.getColor(activity!!, R.color.color_aux)
            val name2 = getString(R.string.measure_time_interval_1)
            val chartDataSet2 = addLineDataSet(values2, color2, name2)
            val color3 = ContextCompat.getColor(activity!!, R.color.color_mark_a)
            val name3 = getString(R.string.measure_deformation_rate_1)
            val chartDataSet3 = addLineDataSet(values3, color3, name3)
            val color4 = ContextCompat.getColor(activity!!, R.color.color_mark_b)
            val name4 = getString(R.string.measure_cumulative_settlement_1)
            val chartDataSet4 = addLineDataSet(values4, color4, name4)
            val lineData = LineData(chartDataSet1, chartDataSet2, chartDataSet3, chartDataSet4)
            pointChart.data = lineData
            pointChart.invalidate()
        }
        val xAxis = pointChart.xAxis
        // One label per record; false lets the library skip labels rather than force them.
        xAxis.setLabelCount(xAxisList.size, false)
        // Maps each whole-number x back to its time string; for example, x = 2 shows xAxisList[2].
        xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
        pointChart.postInvalidate()
        // Scaling runs after the data is set, so the viewport matches the new point count.
        scaleChart(xAxisList.size)
    }

    private fun addLineDataSet(values: ArrayList<Entry>, color: Int, label: String): LineDataSet {
        val dataSet = LineDataSet(values, label)
        dataSet.color = color
        dataSet.lineWidth = 2f
        dataSet.setCircleColor(color)
        dataSet.valueTextSize = 10f
        dataSet.valueTextColor = color
        // Horizontal Bezier smooths the line between points.
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        dataSet.setDrawCircleHole(false)
        // Point values are not drawn, so the formatter below only affects value text if that
        // drawing is turned on.
        dataSet.setDrawValues(false)// 不显示折点数值
        dataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString()
            }
        }
        return dataSet
    }

    private fun updateLineDataSet(lineDataSet: LineDataSet, values: ArrayList<Entry>) {
        // Only swaps the entries; the caller must notify the data and chart afterwards.
        lineDataSet.values = values
    }

    /**
     * 设置折线图的缩放参数
     */
    private fun scaleChart(dataSize: Int) {
        // The matrix replaces the current zoom. For 24 points sx becomes 24 / 8 = 3, so about 8
        // points fit the width and the rest are reached by dragging. With 8 or fewer points no
        // widening is applied.
        val sx = if (dataSize > 8) dataSize / 8f else 1f
        val matrix = Matrix()
        matrix.postScale(sx, 1f)// x轴进行缩放
        // Applies the matrix without invalidating here; the redraw comes from the postInvalidate
        // that updateLineChart already posted.
        pointChart.viewPortHandler.refresh(matrix, pointChart, false)
    }

    /**
     * Fires on an UPDATE_MEASURE event. Resetting showPointNumber makes the next point list
     * auto-select its first point and station, which reloads the chart.
     */
    @Subscriber(tag = EventBusTags.UPDATE_MEASURE)
    private fun refreshList(type: Int) {
        showPointNumber = false
        mPresenter?.queryPointNumber()
    }

    // x轴刻度缩放比，默认为点数量乘以20%
    private fun scaleNum(xCount: Int, scalePercent: Float = 0.2f): Float {
        return xCount * scalePercent
    }

    override fun onMonthClick(year: Int, month: Int) {

    }
}
