/*
 * Shows two grouped bar charts of material quantities, one against the design plan and one against
 * outbound usage, each with three bars per material. initData builds the gradient colours,
 * configures both charts, then asks the presenter for the two statistics. The two update callbacks
 * either show an empty layout or hand the list to updateBarChart. updateBarChart builds three
 * entry lists, reuses or creates the chart's data sets, then sizes, zooms and groups the bars. The
 * gradient fields are lateinit and read only when data sets are first created, so
 * initGradientColor has to run before any update arrives.
 */
package com.zenvevel.material.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.NumberUtil
import com.zenvevel.material.R
import com.zenvevel.material.di.component.DaggerMaterialChartComponent
import com.zenvevel.material.di.module.MaterialChartModule
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.contract.MaterialChartContract
import com.zenvevel.material.mvp.presenter.MaterialChartPresenter
import com.zenvevel.material.mvp.ui.widgets.BarChartMarkerView
import com.zenvevel.material.mvp.ui.widgets.MyBarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.model.GradientColor
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.material_activity_material_chart.*

class MaterialChartActivity : IBaseActivity<MaterialChartPresenter>(), MaterialChartContract.View {

    // Set once in initGradientColor; each is paired with the yellow gradient when a data set is
    // created in updateBarChart.
    private lateinit var gradientColorPurple: GradientColor
    private lateinit var gradientColorGreen: GradientColor
    private lateinit var gradientColorBlue: GradientColor
    private lateinit var gradientColorYellow: GradientColor

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMaterialChartComponent
            .builder()
            .appComponent(appComponent)
            .materialChartModule(MaterialChartModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.material_activity_material_chart

    override fun initData(savedInstanceState: Bundle?) {

        title = getString(R.string.material_super_contrast)
        initGradientColor()

        // Both charts get their fixed axis, legend and touch settings here, before any data
        // exists, so updateBarChart only has to deal with data, sizing and grouping.
        initBarChart(chartDesign)
        initBarChart(chartOutbound)

        mPresenter?.queryMaterialPlanRealStat()
        mPresenter?.queryMaterialUsageRealStat()
    }

    // The "position" extra becomes the tab index in MaterialFestivalActivity: 0 for design and 1
    // for outbound.
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnDesign -> {
                launchActivity(
                    Intent(this, MaterialFestivalActivity::class.java)
                        .putExtra("position", 0)
                )
            }
            R.id.btnOutbound -> {
                launchActivity(
                    Intent(this, MaterialFestivalActivity::class.java)
                        .putExtra("position", 1)
                )
            }
        }
    }

    private fun initGradientColor() {
        gradientColorPurple = GradientColor(
            ContextCompat.getColor(
                baseContext,
                R.color.color_chart_a_end
            ), ContextCompat.getColor(baseContext, R.color.color_chart_a_start)
        )
        gradientColorGreen = GradientColor(
            ContextCompat.getColor(baseContext, R.color.color_chart_b_end),
            ContextCompat.getColor(baseContext, R.color.color_chart_b_start)
        )
        gradientColorBlue = GradientColor(
            ContextCompat.getColor(baseContext, R.color.color_gradual_c_start),
            ContextCompat.getColor(baseContext, R.color.color_gradual_c_end)
        )
        gradientColorYellow = GradientColor(
            ContextCompat.getColor(baseContext, R.color.color_gradual_d_end),
            ContextCompat.getColor(baseContext, R.color.color_gradual_d_start)
        )
    }

    // An empty list hides the chart and shows layoutEmpty1 in its place. Otherwise the
    // design-quantity string is passed as type, which also names the second series and its marker.
    override fun updateDesignComparision(list: List<DesignComparisonE>) {
        if (list.isEmpty()) {
            layoutEmpty1.visibility = View.VISIBLE
            chartDesign.visibility = View.GONE
        } else {
            layoutEmpty1.visibility = View.GONE
            chartDesign.visibility = View.VISIBLE
            updateBarChart(chartDesign, list, getString(R.string.material_design_quantity))
        }
    }

    override fun updateOutboundComparision(list: List<DesignComparisonE>) {
        if (list.isEmpty()) {
            layoutEmpty2.visibility = View.VISIBLE
            chartOutbound.visibility = View.GONE
        } else {
            layoutEmpty2.visibility = View.GONE
            chartOutbound.visibility = View.VISIBLE
            updateBarChart(chartOutbound, list, getString(R.string.material_outbound_quantity))
        }
    }

    //初始化柱形图属性
    private fun initBarChart(barChart: MyBarChart) {
        //---------------右侧Y轴-----------------
        val rightAxis = barChart.axisRight
        // Only the left Y axis is drawn.
        rightAxis.isEnabled = false
        //---------------左侧Y轴-----------------
        barChart.axisLeft.apply {
            setDrawAxisLine(false)//是否绘制Y轴线条
            enableGridDashedLine(10f, 10f, 0f)//Y轴刻度虚线
            setDrawLabels(true)  //是否显示Y轴文本
            // Bars always grow from zero, even when every value is large.
            axisMinimum = 0f     //设置Y轴最小值
            //设置Y轴显示文字属性
            textColor = ContextCompat.getColor(baseContext, R.color.color_tv_main)
            textSize = 12f
            // Forcing 6 labels spaces them evenly from the minimum to the maximum, instead of
            // placing them at rounded steps.
            this.setLabelCount(6, true)
        }
        //---------------X轴---------------
        barChart.xAxis.apply {
            setDrawAxisLine(true)     //是否绘制坐标轴的线
            setDrawGridLines(false)   //是否绘制坐标轴上的网格线
            setDrawLabels(true)      //是否显示坐标轴上的刻度
            axisLineColor = Color.BLACK
            position = XAxis.XAxisPosition.BOTTOM  //设置X轴显示位置
            granularity = 1f  //避免放大时重复显示
            textColor = ContextCompat.getColor(baseContext, R.color.color_tv_main)
            textSize = 12f
        }
        //-------------底部标识------------------
        barChart.legend.apply {
            isEnabled = false
        }
        //--------------没有数据时显示-----------------
        barChart.apply {
            setNoDataText(getString(R.string.default_no_data))
            setNoDataTextColor(ContextCompat.getColor(baseContext, R.color.color_tv_hint))
        }
        //-------------右下角描述---------------
        barChart.description = Description().apply {
            isEnabled = false
        }
        //---------------图形设置----------------
        barChart.apply {
            // Zoom is fixed by the matrix set in updateBarChart, so dragging can only scroll
            // horizontally through it.
            this.setScaleEnabled(false)//不可缩放
            // enable/disable pinch-zoom
            setPinchZoom(false)
            isTouchEnabled = true //是否可以触摸
            isDragEnabled = true //是否可以拖拽
            isHighlightPerTapEnabled = true//设置点击每个点显示MarkView不
        }
    }

    //根据数据更新柱形图
    private fun updateBarChart(
        chartBar: MyBarChart,
        list: List<DesignComparisonE>,
        type: String
    ) {
        // Three parallel series share one x index per material: actual amount, then design or
        // usage quantity, then excess.
        val dataSet1 = ArrayList<BarEntry>()
        val dataSet2 = ArrayList<BarEntry>()
        val dataSet3 = ArrayList<BarEntry>()
        val xValue = ArrayList<String>()

        list.forEachIndexed { index, data ->
            dataSet1.add(BarEntry(index.toFloat(), NumberUtil.strToFloat(data.real_dosage ?: "")))
            dataSet3.add(BarEntry(index.toFloat(), NumberUtil.strToFloat(data.left_dosage ?: "")))
            xValue.add(data.material_information ?: "")
            // The second series uses plan_dosage only when type equals this literal text exactly.
            // type comes from R.string.material_design_quantity, so the branch depends on what
            // that resource resolves to. Any other text, including the outbound label, selects
            // usage_statistics_quantity.
            if (type == "设计用量") {
                dataSet2.add(BarEntry(index.toFloat(), NumberUtil.strToFloat(data.plan_dosage ?: "")))
            } else {
                dataSet2.add(
                    BarEntry(
                        index.toFloat(),
                        NumberUtil.strToFloat(data.usage_statistics_quantity.toString())
                    )
                )
            }
        }

        // The reuse path assumes the three data sets sit at indices 0, 1 and 2, as the else branch
        // creates them. Both notify calls are needed so the chart recomputes its bounds for the
        // new values.
        if (chartBar.data != null && chartBar.data!!.dataSetCount > 0) {
            val set1 = chartBar.data!!.getDataSetByIndex(0) as BarDataSet
            val set2 = chartBar.data!!.getDataSetByIndex(1) as BarDataSet
            val set3 = chartBar.data!!.getDataSetByIndex(2) as BarDataSet
            //更新数据即可。
            set1.values = dataSet1
            set2.values = dataSet2
            set3.values = dataSet3
            chartBar.data!!.notifyDataChanged()
            chartBar.notifyDataSetChanged()
        } else {// 创建BarDataSet（数据集）
            // MPAndroidChart picks a gradient by entry index modulo the list size. With two
            // gradients, even-index bars take the first colour and odd-index bars take yellow.
            val set1 = addBarDataSet(
                dataSet1,
                arrayOf(gradientColorPurple, gradientColorYellow).toList(),
                getString(R.string.material_actual_amount)
            )
            val set2 = addBarDataSet(
                dataSet2,
                arrayOf(gradientColorGreen, gradientColorYellow).toList(),
                type
            )
            val set3 = addBarDataSet(
                dataSet3,
                arrayOf(gradientColorBlue, gradientColorYellow).toList(),
                getString(R.string.material_excess_quantity)
            )

            chartBar.data = BarData(set1, set2, set3)
        }

        // 最小5条X轴坐标，多余5条可滚动
        val scaleX = if (xValue.size < 6) {
            1f
        } else scaleNum(xValue.size)
        // Never fewer than 5 slots. With 3 materials the axis still reserves 5 groups, so the bars
        // keep the same width.
        val labelCount = if (xValue.size >= 5) xValue.size else 5

        // barWidth has to be set before getGroupWidth, which reads it.
        chartBar.barData.barWidth = 0.2f
        chartBar.xAxis.axisMinimum = 0f
        // Group width is 3 × (0.2 + 0.05) + 0.25 = 1.0, so each group spans one x unit and the
        // maximum equals labelCount. For example, 8 materials gives 8f.
        chartBar.xAxis.axisMaximum = 0f + chartBar.barData.getGroupWidth(0.25f, 0.05f) * labelCount + 0f

        val matrix = Matrix()
        // x轴按scaleX放大,Y轴保持不变
        matrix.postScale(scaleX, 1f)
        // This replaces the viewport's touch matrix with a plain X scale. Each update therefore
        // starts at this zoom, scrolled to the left edge, whatever scaling was applied before.
        chartBar.viewPortHandler.refresh(matrix, chartBar, false)
        chartBar.xAxis.setLabelCount(labelCount, false)
        // Each group covers [i, i+1] after grouping, so centred labels sit under the middle of
        // their group.
        chartBar.xAxis.isCenterAxisLabels = true
        // A new marker is built on every update so that it carries the current type label.
        val mv = BarChartMarkerView(this, type)
        chartBar.xAxis.valueFormatter = IndexAxisValueFormatter(xValue)
        mv.chartView = chartBar
        chartBar.marker = mv
        // groupBars moves every entry's x position, so it must run after the data and the bar
        // width are set.
        chartBar.groupBars(
            0f,
            0.25f,
            0.05f
        ) //按照顺序，第一个参数为起始位置，第二个为组与组之间的间隔占位比例，第三个为各组内柱子之间的间隔占位比例

        chartBar.postInvalidate()
    }

    //添加BarDataSet
    private fun addBarDataSet(values: List<BarEntry>, gradientColor: List<GradientColor>, label: String): BarDataSet {
        // Values are not drawn on the bars. Highlighting stays on so that a tap can show the
        // marker.
        return BarDataSet(values, label).also {
            it.setGradientColors(gradientColor)
            it.setDrawValues(false)
            it.isHighlightEnabled = true
        }
    }

    // The count times 0.2 is the X zoom factor. For example, 15 materials gives 3f.
    private fun scaleNum(xCount: Int, scalePercent: Float = 0.2f): Float {
        return (xCount * scalePercent)
    }

}
