/*
 * Shows one gas's readings at one monitoring position as a line chart for a chosen day, and marks
 * the days that have readings in a month picker. initData reads a GasValueE and three location
 * strings from the intent, builds the chart with two red limit lines, and asks the presenter for
 * the current day's readings, which come back through updateGasData. Picking a day in LayerDate
 * runs the same query again through onDayClick. Changing the month asks for that month's records,
 * which updateMonthlyGas turns into marked days. The gas and location fields set in initData are
 * shared by every query.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.MyMarkerView
import com.zenvevel.common.widget.calendarview.listener.OnDayClickListener
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerGasDetailComponent
import com.zenvevel.safe.di.module.GasDetailModule
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasValueE
import com.zenvevel.safe.mvp.contract.GasDetailContract
import com.zenvevel.safe.mvp.presenter.GasDetailPresenter
import com.zenvevel.measure.mvp.ui.layer.LayerDate
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jess.arms.di.component.AppComponent

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Serves as the presenter's view, as the marker's text source through getShowContent, and as the
 * day and month listener for LayerDate.
 */
class GasDetailActivity : IBaseActivity<GasDetailPresenter>(), GasDetailContract.View,
        MyMarkerView.CallBack, CustomAdapt, OnDayClickListener, LayerDate.OnMonthChangeListener {


    /**
     * Dagger builds the component from the app component and a GasDetailModule that holds this
     * view, then injects the presenter used by every query below.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerGasDetailComponent
                .builder()
                .appComponent(appComponent)
                .gasDetailModule(GasDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_gas_detail
    }

    /**
     * Stays null until the date row is first tapped, so the safe calls in updateMonthlyGas and
     * onDayClick do nothing before then.
     */
    private var layer: LayerDate? = null
    private lateinit var mCalendar: Calendar
    /**
     * Holds the last non-empty day list; an empty result leaves it as it was, and getShowContent
     * reads from it by chart index.
     */
    private var gasList: List<GasDetectionE> = emptyList()
    private var gas: String = ""
    private var unit: String = ""
    private var tunnelLine = ""
    private var tunnelName = ""
    private var position = ""
    /**
     * Starts from TimeUtil.getLongDate and is rebuilt by onDayClick; every day query sends it.
     */
    private var date = ""
    private var mMonth = ""
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.daily_statistics))
        mCalendar = Calendar.getInstance()
        date = TimeUtil.getLongDate(System.currentTimeMillis())
        findViewById<TextView>(R.id.tvDate).text = date
        // The cast and the three non-null assertions below throw if an extra is missing, so
        // callers must pass all four extras.
        val gasValueE = intent.getParcelableExtra<Parcelable>("gasValueE") as GasValueE
        gas = gasValueE.gas.toString()
        unit = gasValueE.unit.toString()
        tunnelLine = intent.getStringExtra("tunnelLine")!!
        tunnelName = intent.getStringExtra("tunnelName")!!
        position = intent.getStringExtra("position")!!
        // The three parts are joined with no separator.
        findViewById<TextView>(R.id.tvMonitorPosition).text = tunnelName + tunnelLine + position
        findViewById<TextView>(R.id.tvGasName).text = gas
        // The chart must be set up after gas and unit are assigned, because the marker view is
        // built from them.
        initLineChart(findViewById(R.id.chart), gasValueE.limitValue1, gasValueE.limitValue2, gasValueE.maxValue)
        mPresenter?.queryGasDetect(gas, date, position, tunnelLine, tunnelName)
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.rlDateSelect -> {
                // Each tap builds a new layer and replaces the old one, so later refreshDate and
                // hideDateLayer calls reach only the newest layer.
                layer = LayerDate(this, this, this, true)
                layer?.showDateLayer()
            }
        }
    }

    /**
     * Applies only fixed styling and the limit lines; data is added later by updateLineChart.
     */
    private fun initLineChart(chart: LineChart, limitValue1: Float, limitValue2: Float, maxValue: Float) {
        chart.axisRight.isEnabled = false
        chart.isScaleYEnabled = false
        chart.setDrawMarkers(true)
        // The marker gets its text from this activity's getShowContent through the callback.
        val myMarkerView = MyMarkerView(baseContext, gas, unit)
        myMarkerView.chartView = chart
        myMarkerView.setCallBack(this)
        chart.marker = myMarkerView

        val xAxis = chart.xAxis
        xAxis.textColor = Color.BLACK//字体的颜色
        xAxis.textSize = 11f//字体大小
        // Entries use list indexes starting at 0, and granularity 1 keeps one label per index, so
        // the IndexAxisValueFormatter labels line up with the points.
        xAxis.axisMinimum = 0f
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM//字在X轴线的下面
        xAxis.granularity = 1f

        val leftAxis = chart.axisLeft
        leftAxis.textColor = Color.BLACK//字体的颜色
        leftAxis.textSize = 11f//字体大小
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLabels(true)
        // Forces exactly five evenly spaced labels on the left axis.
        leftAxis.setLabelCount(5, true)

        val ll1 = LimitLine(limitValue1)
        ll1.lineColor = Color.RED
        ll1.lineWidth = 1f
        ll1.enableDashedLine(15f, 10f, 0f)
        val ll2 = LimitLine(limitValue2)
        ll2.lineColor = Color.RED
        ll2.lineWidth = 1f
        ll2.enableDashedLine(15f, 10f, 0f)
        // Clearing first means the axis holds only these two lines.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(ll1)
        leftAxis.addLimitLine(ll2)

        val legend = chart.legend
        legend.form = Legend.LegendForm.NONE
        //不设置的话左边便会显示默认的label1，因为上面的XAxisLabel设置的是NONE，所以需要把legend的textColor设置为透明，不显示
        legend.textColor = Color.TRANSPARENT

        val description = Description()
        description.isEnabled = false
        chart.setNoDataText("暂无数据")
        chart.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_tv_aux))
        chart.isScaleYEnabled = false
        chart.description = description
    }

    private fun updateLineChart(chart: LineChart, entries: List<Entry>, xShow: List<String>, fill: Int, lineColor: Int) {
        // On later loads only the first data set's values are replaced, and both the data and the
        // chart are notified. The fill and colour chosen on the first load therefore stay.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = entries
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            //创建数据集
            val dataSet = LineDataSet(entries, "label1")
            //在这里设置线
            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            dataSet.cubicIntensity = 0.2f//折线弧度
            dataSet.lineWidth = 1.2f
            dataSet.setDrawCircles(false)
            // resources goes through the overridden getResources, so the drawable is loaded with
            // the adjusted density.
            dataSet.fillDrawable = resources.getDrawable(fill)
            dataSet.setDrawCircleHole(false)
            dataSet.setDrawValues(false)
            dataSet.setDrawFilled(true)
            dataSet.color = ContextCompat.getColor(this, lineColor)
            //将数据集添加到总数据中
            val data = LineData(dataSet)
            chart.data = data
        }
        val xAxis = chart.xAxis
        // The formatter is replaced on each load so labels match the new times; for example, the
        // point at x=2 shows the third time in xShow.
        xAxis.valueFormatter = IndexAxisValueFormatter(xShow)
        chart.postInvalidate()
    }

    override fun updateGasData(list: List<GasDetectionE>) {
        val chart = findViewById<LineChart>(R.id.chart)
        // For an empty result the chart is hidden and the empty image and text are shown, and the
        // chart's old data is left in place.
        if (list.isEmpty()) {
            ToastUtil.show(this, getString(R.string.no_data))
            chart.visibility = View.GONE
            findViewById<ImageView>(R.id.ivEmpty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
        } else {
            chart.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivEmpty).visibility = View.GONE
            findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            gasList = list
            val entryList = ArrayList<Entry>()
            val timeList = ArrayList<String>()
            for (index in list.indices) {
                val data = list[index]
                // x is the position in the list, not a time. Three readings give x values 0, 1 and
                // 2.
                entryList.add(Entry(index.toFloat(), data.gasValue))
                timeList.add(data.detectTime)
            }
            // The fill and colour are chosen by comparing gas with localized names. gas_5 reuses
            // the third chart's look, and a name that matches none of the five leaves the chart
            // unchanged.
            when (gas) {
                getString(R.string.gas_1) -> {
                    updateLineChart(chart, entryList, timeList, R.drawable.safe_gas_chart1_fill, R.color.chart_color_1)
                }
                getString(R.string.gas_2) -> {
                    updateLineChart(chart, entryList, timeList, R.drawable.safe_gas_chart2_fill, R.color.chart_color_2)
                }
                getString(R.string.gas_3) -> {
                    updateLineChart(chart, entryList, timeList, R.drawable.safe_gas_chart3_fill, R.color.chart_color_3)
                }
                getString(R.string.gas_4) -> {
                    updateLineChart(chart, entryList, timeList, R.drawable.safe_gas_chart4_fill, R.color.chart_color_4)
                }
                getString(R.string.gas_5) -> {
                    updateLineChart(chart, entryList, timeList, R.drawable.safe_gas_chart3_fill, R.color.chart_color_3)
                }
            }
        }
    }

    override fun updateMonthlyGas(list: List<GasDetectionE>) {
        if (list.isEmpty()) return
        val markDays = ArrayList<Int>()
        // 12 records per day
        var dayOfMonth = list.size / 12
        if (list.size % 12 > 0) {
            dayOfMonth++
        }
        val dataList = ArrayList<GasDetectionE>()
        // Only records with a positive reading can mark a day.
        list.forEach {
            if (NumberUtil.strToFloat(it.gas_value) > 0) {
                dataList.add(it)
            }
        }
        // A day is marked when any kept record's detect_date has that day of the month; break adds
        // each day at most once.
        for (day in 1..dayOfMonth) {
            for (item in dataList) {
                if (day == TimeUtil.changeTimeFormat(item.detect_date, "yyyy-MM-dd", "dd").toInt()
                        && NumberUtil.strToFloat(item.gas_value) > 0) {
                    markDays.add(day)
                    break
                }
            }
        }
        layer?.refreshDate(markDays)
    }

    override fun getShowContent(index: Int): String {
        // An index past the end of gasList falls back to the "normal" text.
        return if (gasList.size > index) gasList[index].gas_status else getString(R.string.normal)
    }

    override fun onDayClick(year: Int, month: Int, day: Int) {
        layer?.hideDateLayer()
        // Month and day are zero-padded to two digits, so month 3 and day 5 become "03" and "05".
        date = "${year}-${String.format(Locale.CHINA, "%02d", month)}-${String.format(Locale.CHINA, "%02d", day)}"
        // A day later than today shows a toast and returns without updating the label or querying.
        if (TimeUtil.bigger(date, TimeUtil.getToday())) {
            ToastUtil.show(this, getString(R.string.please_select_valid_date))
            return
        }
        findViewById<TextView>(R.id.tvDate).text = date
        mPresenter?.queryGasDetect(gas, date, position, tunnelLine, tunnelName)
    }

    /**
     * dateStr is passed on as LayerDate gives it; the result comes back through updateMonthlyGas.
     */
    override fun onMonthChange(dateStr: String) {
        mPresenter?.queryGasDetectDuration(gas, dateStr, position, tunnelLine, tunnelName)
    }

    /**
     * AutoSize's automatic adaptation is turned off for this screen, so getResources below does
     * the conversion itself.
     */
    override fun useAutoSize(): Boolean {
        return false
    }

    override fun getResources(): Resources {
        // Density is converted again on every call, using a 750 dp height because isBaseOnWidth is
        // false.
        AutoSizeCompat.autoConvertDensity(super.getResources(), sizeInDp, isBaseOnWidth)
        return super.getResources()
    }

    override fun getSizeInDp() = 750f

    override fun isBaseOnWidth() = false

}
