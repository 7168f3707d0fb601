/*
 * Shows one month of gas readings for a single monitoring position as a line chart, with a row of
 * day numbers under it. `initData` fixes the current month, the gas thresholds, the position taken
 * from the intent extras and the first gas, then sets up the chart and asks the presenter for
 * data. The month picker and the gas dialog change `date` or `gas` and query again. Results arrive
 * in `updateGasData`, which pads them to twelve points per day and redraws. The marker reads
 * `gasList` through `getShowContent`.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.MyMarkerView
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerMonthlyStatisticsComponent
import com.zenvevel.safe.di.module.MonthlyStatisticsModule
import com.zenvevel.safe.entity.GasDetectionE
import com.zenvevel.safe.entity.GasValueE
import com.zenvevel.safe.mvp.contract.MonthlyStatisticsContract
import com.zenvevel.safe.mvp.presenter.MonthlyStatisticsPresenter
import com.zenvevel.measure.mvp.ui.layer.LayerMonth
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

import java.text.ParseException
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.safe_activity_monthly_statistics.*

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

class MonthlyStatisticsActivity : IBaseActivity<MonthlyStatisticsPresenter>(), MonthlyStatisticsContract.View, MyMarkerView.CallBack, CustomAdapt, LayerMonth.OnMonthClickListener {

    /**
     * Holds the last list that was drawn, padded to the full month, so a chart index picked by the
     * marker maps directly to an item here.
     */
    private var gasList=ArrayList<GasDetectionE>()
    /**
     * The gas dialog's position indexes this list, so its order follows the entries of
     * `R.array.safe_gas_type`.
     */
    private val gasValueList = ArrayList<GasValueE>()

    private var gasTypeList= listOf<String>()

    private var gas=""
    private var unit=""
    private var tunnelLine=""
    private var tunnelName=""
    private var monitorPosition=""
    /**
     * Number of days in the selected month; it sets both the count of day labels and the padded
     * data length of `maxDay*12`.
     */
    private var maxDay=0
    private var limit1=0f
    private var limit2=0f
    private var maxValue=0f
    private var date=""

    private var layer:LayerMonth?=null


    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMonthlyStatisticsComponent
                .builder()
                .appComponent(appComponent)
                .monthlyStatisticsModule(MonthlyStatisticsModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_monthly_statistics
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(getString(R.string.monthly_statistics))
        // `date` is always kept in "yyyy-MM" form, because `updateMaxDay` parses it with the same
        // pattern.
        date=TimeUtil.getLongDate(System.currentTimeMillis(),"yyyy-MM")
        tvDate.text=date
        initGasValue()
        gasTypeList=resources.getStringArray(R.array.safe_gas_type).toList()
        tunnelLine=intent.getStringExtra("tunnelLine")?:""
        tunnelName=intent.getStringExtra("tunnelName")?:""
        monitorPosition=intent.getStringExtra("position")?:""
        tvMonitorPosition.text=tunnelName+tunnelLine+monitorPosition

        // The first configured gas is the default selection.
        gas=gasValueList[0].gas.toString()
        limit1=gasValueList[0].limitValue1
        limit2=gasValueList[0].limitValue2
        maxValue=gasValueList[0].maxValue

        tvGasName.text=gas

        // This must run before `getData`, so the padding in `updateGasData` uses this month's day
        // count.
        updateMaxDay()

        // The marker is created before `initLineChart`, which reads this lateinit field and would
        // throw if it were unset.
        markerView=MyMarkerView(baseContext,gas,gasValueList[0].unit)
        initLineChart(gasValueList[0].limitValue1,gasValueList[0].limitValue2,gasValueList[0].maxValue)
        getData()
    }


    private fun initGasValue(){
        gasValueList.add(GasValueE(getString(R.string.gas_1), getString(R.string.gas_unit_1), 20f,50f,100f))
        gasValueList.add(GasValueE(getString(R.string.gas_2), getString(R.string.gas_unit_2), 50f,150f,1000f))
        gasValueList.add(GasValueE(getString(R.string.gas_3), getString(R.string.gas_unit_3), 19.5f,23.5f,30f))
        gasValueList.add(GasValueE(getString(R.string.gas_4), getString(R.string.gas_unit_2), 10f,20f,100f))
    }


    /**
     * Handles taps on the date and gas selectors; any other view id is ignored.
     */
    fun btnClick(view: View) {
        when(view.id){
            R.id.llDateSelect->{
                // A new month layer is built on each tap, and the chosen month comes back through
                // `onMonthClick`.
                layer=LayerMonth(this,this)
                layer?.showMonthLayer()
            }
            R.id.llGasSelect->{
                DialogUtil.showLandscapeSelectDialog(this, getString(R.string.select_gas), gasTypeList, object : DialogUtil.OnItemSelectedListener {
                    override fun onItemSelected(selStr: String, position: Int) {
                        gas=selStr
                        tvGasName.text=selStr
                        markerView.setUnit(gasValueList[position].unit)
                        markerView.setGas(selStr)
                        // The axis maximum and limit lines are switched to the chosen gas before
                        // the new query, so the refreshed data is drawn against matching
                        // thresholds.
                        updateChartAttributes(gasValueList[position])
                        getData()
                    }
                })
            }
        }
    }

    override fun onMonthClick(year: Int, month: Int) {
        // Months are zero-padded to keep the "yyyy-MM" pattern, so month 3 becomes "03".
        date="${year}-${String.format(Locale.CHINA,"%02d",month)}"
        tvDate.text=date
        // The day count and labels are recomputed before fetching, so the padding matches the new
        // month.
        updateMaxDay()
        getData()
    }
    private fun getData(){
        // The safe call skips the query when no presenter has been injected.
        mPresenter?.queryGasDetectDuration(gas,date,monitorPosition,tunnelLine,tunnelName)
    }

    private lateinit var markerView:MyMarkerView

    /**
     * Sets up the chart once; later gas changes adjust only the axis maximum and limit lines,
     * through `updateChartAttributes`.
     */
    private fun initLineChart(limitValue1:Float,limitValue2:Float,maxValue:Float) {

        chart.axisRight.isEnabled = false
        chart.isScaleEnabled=false

        chart.setDrawMarkers(true)
        markerView.setChartView(chart)
        markerView.setCallBack(this)
        // The marker gets this activity as its callback, so it can fetch status text through
        // `getShowContent`.
        chart.setMarker(markerView)

        val leftAxis = chart.axisLeft

        /**设置坐标颜色*/
        leftAxis.textColor = Color.BLACK

        /**设置坐标字体大小*/
        leftAxis.setTextSize(11f)
        // The y axis starts at 0 and ends at the gas's maximum, which updateChartAttributes sets
        // anew when a gas is picked.
        leftAxis.axisMinimum=0f
        leftAxis.axisMaximum=maxValue

        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLabels(true)

        // Forcing exactly five labels spaces them evenly from 0 to the maximum, so a maximum of
        // 100 gives 0, 25, 50, 75 and 100.
        leftAxis.setLabelCount(5,true)

        /**添加限制线*/

        val limitLine1 = LimitLine(limitValue1)
        // Two red dashed limit lines mark the gas's thresholds, for example 20 and 50 for the
        // first gas.
        limitLine1.lineColor=Color.RED
        limitLine1.lineWidth=1f
        limitLine1.enableDashedLine(15f,10f,0f)
        val limitLine2 = LimitLine(limitValue2)
        limitLine2.lineColor=Color.RED
        limitLine2.lineWidth=1f
        limitLine2.enableDashedLine(15f,10f,0f)
        // Existing limit lines are cleared first, so the lines do not pile up.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(limitLine1)
        leftAxis.addLimitLine(limitLine2)


        /**横坐标*/
        val xAxis = chart.xAxis
        xAxis.spaceMin=0f
        // X-axis labels are hidden; the row built in `updateLabel` shows the day numbers instead.
        xAxis.isEnabled=false
        xAxis.textColor = Color.BLACK

        /**设置坐标字体大小*/
        xAxis.setTextSize(11f)
        // The x range starts at index 0, so the first reading sits on the left edge.
        xAxis.axisMinimum=0f


        /**隐藏网格线*/
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)

        xAxis.position=XAxis.XAxisPosition.BOTTOM

        /**设置X轴坐标之间的最小间隔*/
        xAxis.granularity = 1f


        val legend = chart.legend
        legend.form = Legend.LegendForm.NONE
        // A legend with no form and transparent text is effectively invisible.
        legend.textColor = Color.TRANSPARENT


        val description = Description()
        description.isEnabled = false
        chart.setNoDataText(getString(R.string.default_no_data))
        chart.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_tv_aux))

        chart.setScaleYEnabled(false)
        chart.description = description
    }

    override fun updateGasData(list: List<GasDetectionE>) {
        // On an empty result the chart is hidden and the empty view is shown; the chart's previous
        // data stays in place.
        if (list.isEmpty()){
            ToastUtil.show(this,getString(R.string.no_data))
            rlChart.visibility=View.GONE
            llEmpty.visibility=View.VISIBLE
            return
        }else{
            rlChart.visibility=View.VISIBLE
            llEmpty.visibility=View.GONE
        }
        // The runtime list must be an `ArrayList`, because the padding below adds to this same
        // list in place.
        gasList= list as ArrayList<GasDetectionE>
        val entryList = ArrayList<Entry>()
        val showList = ArrayList<String>()
        val size=list.size
        // Pads to twelve points per day so the line spans the whole month under the day labels.
        // For example, a 30-day month with 200 readings gets 160 default items; when there are 360
        // or more readings, nothing is added.
        for (i in 0 until maxDay*12-size){
            gasList.add(GasDetectionE())
        }
        // The x value is the list index and the y value is `gasValue`, while `detect_date` is kept
        // in the same order for the axis formatter.
        gasList.forEachIndexed { index, item ->
            entryList.add(Entry(index.toFloat(), item.gasValue))
            showList.add(item.detect_date)
        }
        // The gas name picks the fill and line colour. `gas_5` reuses the third gas's style, and a
        // name matching no case leaves the chart as it was.
        when(gas){
            getString(R.string.gas_1)->{
                updateLineChart(chart,entryList,showList,R.drawable.safe_gas_chart1_fill,R.color.chart_color_1)
            }
            getString(R.string.gas_2)->{
                updateLineChart(chart,entryList,showList,R.drawable.safe_gas_chart2_fill, R.color.chart_color_2)
            }
            getString(R.string.gas_3)->{
                updateLineChart(chart,entryList,showList,R.drawable.safe_gas_chart3_fill, R.color.chart_color_3)
            }
            getString(R.string.gas_4)->{
                updateLineChart(chart,entryList,showList,R.drawable.safe_gas_chart4_fill, R.color.chart_color_4)
            }
            getString(R.string.gas_5)->{
                updateLineChart(chart,entryList,showList,R.drawable.safe_gas_chart3_fill, R.color.chart_color_3)
            }
        }
    }

    /**更新曲线图*/
    private fun updateLineChart(chart: LineChart, entries: List<Entry>, xShow: List<String>, fill:Int, lineColor : Int) {
        // Once a data set exists, its entries, fill and colour are replaced; the line style is
        // set only when it is first created.
        if (chart.data!=null && chart.data.dataSetCount>0){
            (chart.data.getDataSetByIndex(0) as LineDataSet).apply {
                // Swapping the values keeps the existing line style and settings.
                values=entries
                fillDrawable=resources.getDrawable(fill)
                color=ContextCompat.getColor(this@MonthlyStatisticsActivity,lineColor)
            }
            // The data set recomputes its bounds first, and then the chart recalculates from it.
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        }else{
            val dataSet= LineDataSet(entries,"label1")
            val lineData= LineData(dataSet)
            dataSet.mode= LineDataSet.Mode.CUBIC_BEZIER//此处把曲线变平滑，默认是折线
            dataSet.cubicIntensity=0.2f//曲线弧度，范围在[0f;1f]之间
            dataSet.setDrawCircles(false)//隐藏点
            dataSet.fillDrawable=resources.getDrawable(fill)
            dataSet.setDrawCircleHole(false)
            dataSet.setDrawValues(false)//不显示线上值
            dataSet.setDrawFilled(true)//填充线下区域
            dataSet.color=ContextCompat.getColor(this,lineColor)
            dataSet.lineWidth=1.2f//折线宽度

            chart.data=lineData

        }
        // The formatter is replaced on every update, so index labels follow the new dates.
        chart.xAxis.valueFormatter= IndexAxisValueFormatter(xShow)
        // Requests a redraw.
        chart.postInvalidate()
    }

    /**
     * Changes only the axis; nothing is redrawn here, and the redraw comes after `getData` returns
     * data.
     */
    private fun updateChartAttributes(gasValueE: GasValueE){
        val leftAxis=chart.axisLeft
        leftAxis.axisMaximum = gasValueE.maxValue
        val limitLine1 = LimitLine(gasValueE.limitValue1)
        limitLine1.lineColor= Color.RED
        limitLine1.lineWidth=1f
        limitLine1.enableDashedLine(15f,10f,0f)
        val limitLine2 = LimitLine(gasValueE.limitValue2)
        limitLine2.lineColor= Color.RED
        limitLine2.lineWidth=1f
        limitLine2.enableDashedLine(15f,10f,0f)

        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(limitLine1)
        leftAxis.addLimitLine(limitLine2)
    }


    /**
     * Parses `date` and takes the calendar's actual month length, from 28 to 31. On a
     * `ParseException`, `maxDay` keeps its previous value, which starts at 0, and the labels are
     * rebuilt anyway.
     */
    private fun updateMaxDay(){
        try {
            val calendar=Calendar.getInstance()
            calendar.timeInMillis=TimeUtil.getDateMills(date,"yyyy-MM")
            maxDay=calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }catch (e: ParseException){
            e.printStackTrace()
        }
        updateLabel()
    }

    /**
     * Builds one label per day with zero width and weight 1, so the labels split the row evenly.
     */
    private fun updateLabel(){
        labelView.removeAllViews()
        for(i in 1..maxDay){
            val tv= TextView(baseContext)
            tv.text=i.toString()
            tv.setTextColor(ContextCompat.getColor(this,R.color.color_tv_main))
            tv.gravity=Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11f)
            val params=LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT)
            params.weight=1f
            labelView.addView(tv,params)
        }
    }

    /**
     * Marker callback: returns the status at the chart index, or "" when the index is past the end
     * of the list.
     */
    override fun getShowContent(index: Int): String {
        return if (gasList.size>index){
            gasList[index].gas_status
        }else ""
    }

    override fun useAutoSize() = false

    /**
     * Design size is 750dp; because `isBaseOnWidth` returns false, AutoSize applies it to the
     * screen height.
     */
    override fun getSizeInDp(): Float {
        return 750f
    }
    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * Density conversion is applied again on every `getResources` call, so all resource lookups
     * use the 750dp height-based scale.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensity(super.getResources(),getSizeInDp(),isBaseOnWidth())
        return super .getResources();
    }

}
