/*
 * Shows gas readings for one monitoring position as five line charts, one per gas, each drawn
 * against two dashed red limit lines. initData fills the gas records, sets up the charts and asks
 * the presenter for positions. updateGasPositionData then selects the first position, which
 * queries readings for today's date, and updateGasData routes each returned list to the chart
 * whose gas name matches. The index order of gasValueList must match chart1..chart5 and the
 * indices passed to toDetail. curPosition links the picker, the monthly statistics launch and the
 * detail launch.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerGasComponent
import com.zenvevel.safe.di.module.GasModule
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasValueE
import com.zenvevel.safe.entity.Position
import com.zenvevel.safe.mvp.contract.GasContract
import com.zenvevel.safe.mvp.presenter.GasPresenter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.jess.arms.di.component.AppComponent

class GasActivity : IBaseActivity<GasPresenter>(), GasContract.View, DialogUtil.OnItemSelectedListener {

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app component and a GasModule that holds this view,
        // then injects into this activity.
        DaggerGasComponent.builder().appComponent(appComponent).gasModule(GasModule(this)).build().inject(this)
    }

    /**
     * Gas records in a fixed order: index i belongs to chart i+1 and to toDetail(i). initGasValue
     * fills it before initWidget reads indices 0 to 4.
     */
    private val gasValueList: MutableList<GasValueE> = mutableListOf()

    /**
     * Index into the presenter's position list for the selected monitoring position. It starts at
     * 0, is changed only by onItemSelected, and is read again whenever a statistics or detail
     * screen is launched.
     */
    private var curPosition: Int = 0
    /**
     * Set once to today in initWidget and passed unchanged to every queryGasDetect call, so the
     * charts always show the day the screen was opened.
     */
    private var date: String = ""

    override fun initView(savedInstanceState: Bundle?) = R.layout.safe_activity_gas

    /**
     * The order matters: initWidget reads gasValueList[0..4], so calling it before initGasValue
     * would throw IndexOutOfBoundsException. The position query runs last because its result
     * drives the first reading query.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.gas_detection))
        initGasValue()
        initWidget()
        mPresenter?.queryGasPositions()
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.rlPrjSelect -> {
                // If no position labels are loaded yet, the positions are queried again instead of
                // opening an empty picker. Otherwise the single-pick dialog reports the choice
                // back through onItemSelected on this activity.
                if (mPresenter?.positionStrList.isNullOrEmpty()) mPresenter?.queryGasPositions()
                else DialogUtil.showSinglePickDialog(this, getString(R.string.select_monitor_location), mPresenter?.positionStrList!!, this, false, true)
            }
            // The description texts map to gas indices 0 to 3. The fifth gas has no text here and
            // opens only by tapping chart5.
            R.id.tvDesc1 -> toDetail(0)
            R.id.tvDesc2 -> toDetail(1)
            R.id.tvDesc3 -> toDetail(2)
            R.id.tvDesc4 -> toDetail(3)
        }
    }

    private fun initWidget() {

        findViewById<TextView>(R.id.btnRight).visibility = View.GONE
        val tvRight = findViewById<TextView>(R.id.tvRight)
        tvRight.visibility = View.VISIBLE
        tvRight.text = getString(R.string.monthly_statistics)
        // The statistics screen opens only when the presenter returns a position for curPosition;
        // otherwise the tap does nothing.
        tvRight.setOnClickListener {
            val position = mPresenter?.getPosition(curPosition)
            position?.let {
                launchActivity(Intent(this@GasActivity, MonthlyStatisticsActivity::class.java)
                        .putExtra("tunnelLine", position.tunnel_line)
                        .putExtra("tunnelName", position.tunnel_name)
                        .putExtra("position", position.position))
            }
        }

        date = TimeUtil.getToday()

        initLineChart(findViewById(R.id.chart1), gasValueList[0])
        initLineChart(findViewById(R.id.chart2), gasValueList[1])
        initLineChart(findViewById(R.id.chart3), gasValueList[2])
        initLineChart(findViewById(R.id.chart4), gasValueList[3])
        initLineChart(findViewById(R.id.chart5), gasValueList[4])

        // Each chart reacts only to a single tap, which opens the detail screen for its own gas
        // index; every other gesture falls through to the empty Callback methods.
        findViewById<LineChart>(R.id.chart1).onChartGestureListener = object : Callback() {
            override fun onChartSingleTapped(me: MotionEvent) {
                toDetail(0)
            }
        }

        findViewById<LineChart>(R.id.chart2).onChartGestureListener = object : Callback() {
            override fun onChartSingleTapped(me: MotionEvent) {
                toDetail(1)
            }
        }

        findViewById<LineChart>(R.id.chart3).onChartGestureListener = object : Callback() {
            override fun onChartSingleTapped(me: MotionEvent) {
                toDetail(2)
            }
        }

        findViewById<LineChart>(R.id.chart4).onChartGestureListener = object : Callback() {
            override fun onChartSingleTapped(me: MotionEvent) {
                toDetail(3)
            }
        }

        findViewById<LineChart>(R.id.chart5).onChartGestureListener = object : Callback() {
            override fun onChartSingleTapped(me: MotionEvent) {
                toDetail(4)
            }
        }

    }

    private fun initGasValue() {
        // Each record holds a name string, a unit string and three numbers. initLineChart draws
        // limitValue1 and limitValue2 from it, and the name string is what updateGasData matches
        // on. Gases 2, 4 and 5 share the gas_unit_2 unit text.
        gasValueList.add(GasValueE(getString(R.string.gas_1), getString(R.string.gas_unit_1), 20f, 50f, 100f))
        gasValueList.add(GasValueE(getString(R.string.gas_2), getString(R.string.gas_unit_2), 50f, 150f, 1000f))
        gasValueList.add(GasValueE(getString(R.string.gas_3), getString(R.string.gas_unit_3), 19.5f, 23.5f, 30f))
        gasValueList.add(GasValueE(getString(R.string.gas_4), getString(R.string.gas_unit_2), 10f, 20f, 100f))
        gasValueList.add(GasValueE(getString(R.string.gas_5), getString(R.string.gas_unit_2), 5f, 10f, 20f))
    }

    /**
     * Applies static styling only, with no data: the right axis is off, scaling is off, the left
     * axis starts at 0 with five unforced labels, the X labels sit at the bottom, and tap
     * highlighting is off.
     */
    private fun initLineChart(chart: LineChart, gasValueE: GasValueE) {

        //右侧Y轴隐藏-----------------------------------------
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        //=========禁止缩放===============
        chart.setScaleEnabled(false)

        //左侧Y轴数据配置---------------------------------------
        val leftAxis = chart.axisLeft
        leftAxis.textColor = Color.BLACK
        leftAxis.textSize = 11f
        leftAxis.axisLineColor = Color.BLACK
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLabels(true)
        leftAxis.axisMinimum = 0f
        leftAxis.setLabelCount(5, false)


        //定义线1
        val limitMax1 = LimitLine(gasValueE.limitValue1)
        limitMax1.lineColor = Color.RED
        limitMax1.lineWidth = 1f
        //限制线要绘制的虚拟线段长度
        limitMax1.enableDashedLine(15f, 10f, 0f)

        //定义线2
        val limitMax2 = LimitLine(gasValueE.limitValue2)
        limitMax2.lineColor = Color.RED
        limitMax2.lineWidth = 1f
        //限制线要绘制的虚拟线段长度
        limitMax2.enableDashedLine(15f, 10f, 0f)

        // Clearing the existing limit lines first keeps a repeated call from stacking duplicates.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(limitMax1)
        leftAxis.addLimitLine(limitMax2)


        //X轴配置-----------------------------------------------
        val xAxis = chart.xAxis
        xAxis.textColor = Color.BLACK
        xAxis.textSize = 11f
        xAxis.axisMinimum = 0f
        xAxis.axisLineColor = Color.BLACK
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps X labels on whole numbers, so each label lines up with an entry
        // index that IndexAxisValueFormatter can look up.
        xAxis.granularity = 1f

        val legend = chart.legend
        // The legend is hidden by giving it no form and transparent text, not by disabling it.
        legend.form = Legend.LegendForm.NONE
        legend.textColor = Color.TRANSPARENT


        val description = Description()
        description.isEnabled = false
        chart.setNoDataText(getString(R.string.default_no_data))
        chart.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_tv_aux))
        chart.setScaleYEnabled(false)
        chart.setDescription(description)
        chart.setHighlightPerTapEnabled(false)
    }

    /**
     * Creates the styled data set on the first call. Later calls only swap the values, so the fill
     * and color arguments take effect just once per chart.
     */
    private fun updateLineChart(chart: LineChart, entries: MutableList<Entry>, xShow: List<String>, fill: Int, color: Int) {

        if (chart.data == null || chart.data.dataSetCount <= 0) {
            val lineDataSet= LineDataSet(entries, "label1")
            val lineData = LineData(lineDataSet)
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            lineDataSet.cubicIntensity = 0.2f
            lineDataSet.setDrawCircles(false)
            lineDataSet.fillDrawable = resources.getDrawable(fill)
            lineDataSet.setDrawCircleHole(false)
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawFilled(true)
            lineDataSet.color = ContextCompat.getColor(this, color)
            lineDataSet.lineWidth = 1.2f
            chart.setData(lineData)

        } else {
            // The cast relies on data set 0 being the LineDataSet built in the branch above.
            val lineDataSet: LineDataSet = chart.data.getDataSetByIndex(0) as LineDataSet
            lineDataSet.values = entries
            // Both notifications are needed: the data recomputes its min and max, and the chart
            // recomputes its axis ranges from them; without this the new values would be drawn
            // against the old bounds.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        }

        val xAxis = chart.xAxis
        // The formatter is replaced on every update because the time labels change with each list;
        // the entry at x = i shows xShow[i].
        xAxis.valueFormatter = IndexAxisValueFormatter(xShow)

        // postInvalidate schedules a redraw and can also be called off the UI thread.
        chart.postInvalidate()

    }

    // Rounds max up to the next multiple of step (at least one step)
    private fun getYAxisMax(max: Int, step: Int): Float {
        // Worked examples: max 23, step 10 gives (2 + 1) * 10 = 30; max 20, step 10 stays 20; max
        // 0, step 10 becomes 10. A step of 0 throws ArithmeticException.
        var max = max
        if (max % step == 0) {
            if (max / step==0){
                max = step;
            }
        } else {
            max = (max / step + 1) * step;
        }
        return max.toFloat();
    }

    override fun updateGasPositionData(list: List<Position>) {
        // The list argument is not read; the presenter's label list is used instead. Selecting
        // index 0 fires the first reading query, and it[0] throws if that list is empty.
        mPresenter?.positionStrList?.let {
            findViewById<TextView>(R.id.tvMonitorPosition).text = it[0]
            onItemSelected(it[0], 0)
        }
    }

    override fun updateGasData(list: List<GasDetectionE>, gas: String) {
        // Only gases 1 to 4 toggle their empty views. On an empty list the chart is hidden and the
        // method returns early, so the old chart data stays in place. Gas 5 has no branch here, so
        // an empty gas 5 list goes on to update chart5 with no entries.
        when (gas) {
            getString(R.string.gas_1) -> {
                if (list.isEmpty()) {
                    findViewById<LineChart>(R.id.chart1).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivEmpty1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvEmpty1).visibility = View.VISIBLE
                    return
                } else {
                    findViewById<LineChart>(R.id.chart1).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivEmpty1).visibility = View.GONE
                    findViewById<TextView>(R.id.tvEmpty1).visibility = View.GONE
                }
            }
            getString(R.string.gas_2) -> {
                if (list.isEmpty()) {
                    findViewById<LineChart>(R.id.chart2).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivEmpty2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvEmpty2).visibility = View.VISIBLE
                    return
                } else {
                    findViewById<LineChart>(R.id.chart2).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivEmpty2).visibility = View.GONE
                    findViewById<TextView>(R.id.tvEmpty2).visibility = View.GONE
                }
            }
            getString(R.string.gas_3) -> {
                if (list.isEmpty()) {
                    findViewById<LineChart>(R.id.chart3).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivEmpty3).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvEmpty3).visibility = View.VISIBLE
                    return
                } else {
                    findViewById<LineChart>(R.id.chart3).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivEmpty3).visibility = View.GONE
                    findViewById<TextView>(R.id.tvEmpty3).visibility = View.GONE
                }
            }
            getString(R.string.gas_4) -> {
                if (list.isEmpty()) {
                    findViewById<LineChart>(R.id.chart4).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivEmpty4).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvEmpty4).visibility = View.VISIBLE
                    return
                } else {
                    findViewById<LineChart>(R.id.chart4).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivEmpty4).visibility = View.GONE
                    findViewById<TextView>(R.id.tvEmpty4).visibility = View.GONE
                }
            }
        }

        // Each entry's X value is its list index and its Y value is the reading; the time labels
        // are kept in the same order, so entry i matches label i.
        val listY = ArrayList<Entry>()
        val listX = ArrayList<String>()
        list.forEachIndexed { i, gasDetectionE ->
            listY.add(Entry(i.toFloat(), gasDetectionE.gasValue))
            listX.add(gasDetectionE.detectTime)
        }

        // A gas string that matches no branch leaves every chart unchanged.
        when (gas) {
            getString(R.string.gas_1) -> {
                updateLineChart(findViewById(R.id.chart1), listY, listX, R.drawable.safe_gas_chart1_fill, R.color.chart_color_1)
            }
            getString(R.string.gas_2) -> {
                updateLineChart(findViewById(R.id.chart2), listY, listX, R.drawable.safe_gas_chart2_fill, R.color.chart_color_2)
            }
            getString(R.string.gas_3) -> {
                updateLineChart(findViewById(R.id.chart3), listY, listX, R.drawable.safe_gas_chart3_fill, R.color.chart_color_3)
            }
            getString(R.string.gas_4) -> {
                updateLineChart(findViewById(R.id.chart4), listY, listX, R.drawable.safe_gas_chart4_fill, R.color.chart_color_4)
            }
            getString(R.string.gas_5) -> {
                // Chart5 reuses chart3's fill drawable and color.
                updateLineChart(findViewById(R.id.chart5), listY, listX, R.drawable.safe_gas_chart3_fill, R.color.chart_color_3)
            }
        }
    }

    /**
     * Called both by the picker dialog and by updateGasPositionData. It stores the index for later
     * launches, shows the label, and queries readings for that position on the stored date.
     */
    override fun onItemSelected(selStr: String, position: Int) {
        curPosition = position
        findViewById<TextView>(R.id.tvMonitorPosition).text = selStr
        mPresenter?.getPosition(position)?.let { mPresenter?.queryGasDetect(it, date = date) }
    }

    /**
     * An abstract no-op adapter: subclasses supply only onChartSingleTapped, which is left
     * unimplemented here.
     */
    private abstract class Callback : OnChartGestureListener {
        override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
        override fun onChartLongPressed(me: MotionEvent) {}
        override fun onChartDoubleTapped(me: MotionEvent) {}
        override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
        override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
        override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
        override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
    }

    /**
     * Sends the gas record at the given index (0 to 4) with the fields of the selected position;
     * nothing is launched when the presenter returns no position.
     */
    private fun toDetail(index: Int) {
        val position = mPresenter?.getPosition(curPosition)
        position?.let {
            launchActivity(Intent(this, GasDetailActivity::class.java)
                    .putExtra("gasValueE", gasValueList[index])
                    .putExtra("tunnelLine", position.tunnel_line)
                    .putExtra("tunnelName", position.tunnel_name)
                    .putExtra("position", position.position))
        }
    }
}
