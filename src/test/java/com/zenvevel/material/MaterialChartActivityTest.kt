/*
 * Checks the material chart screen: reaching it from the main grid, the planned and outbound bar
 * charts built from the stat tables, the marker text for a tapped bar, and the buttons that open
 * the comparison tabs. chart() sends the tables to the server before building the activity, so the
 * charts load from them during setup. values reads the y values of one data set in entry order;
 * set 0 is real, 1 is planned or usage, and 2 is left.
 */
package com.zenvevel.material

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.zenvevel.material.MaterialTestHelper.grants
import com.zenvevel.material.MaterialTestHelper.row
import com.zenvevel.material.mvp.ui.activity.MaterialChartActivity
import com.zenvevel.material.mvp.ui.activity.MaterialFestivalActivity
import com.zenvevel.material.mvp.ui.widgets.BarChartMarkerView
import com.zenvevel.material.mvp.ui.widgets.MyBarChart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaterialChartActivityTest {

    private fun chart(tables: String): MaterialChartActivity {
        TestHelper.server(tables)
        return Robolectric.buildActivity(MaterialChartActivity::class.java).setup().get()
    }

    private fun values(chart: MyBarChart, set: Int) = (chart.data!!.getDataSetByIndex(set) as BarDataSet).values.map { it.y }

    @Test
    fun gridTileOpensTheCharts() {
        TestHelper.server("""{"PrivateAction": [${grants("MaterialStat")}]}""")
        // Signs in account 1, the account that grants names, so the MaterialStat grant applies.
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(com.zenvevel.lxk3project.R.id.listView)
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Position 3 is the tile that starts MaterialChartActivity under this grant; the grid is
        // laid out first so that its view holder exists.
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // peekNextStartedActivity leaves the intent in place, so the assertion below can still
        // take it.
        TestHelper.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(MaterialChartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun plannedChartShowsEachMaterialAndScrollsPastFive() {
        // Material i has plan i*100 and real i*10, plus row's default left amount of 10.
        val rows = (1..6).joinToString(",") { row(it, "钢筋$it", plan = "${it * 100}", real = "${it * 10}") }
        val activity = chart("""{"MaterialPlanRealStat": [$rows]}""")
        val design = activity.findViewById<MyBarChart>(R.id.chartDesign)
        TestHelper.waitUntil { design.data != null }
        assertEquals((1..6).map { it * 10f }, values(design, 0))             // real
        assertEquals((1..6).map { it * 100f }, values(design, 1))            // planned
        assertEquals(List(6) { 10f }, values(design, 2))                     // left
        assertEquals("钢筋1", design.xAxis.valueFormatter.getFormattedValue(0f))
        // Six materials over five visible slots give scaleX 6/5 = 1.2, and the x axis runs to 6.
        assertEquals(1.2f, design.viewPortHandler.scaleX, 0.001f)            // 6 materials: wider than the view
        assertEquals(6f, design.xAxis.axisMaximum, 0.001f)
        // Only the planned table is served, so the outbound chart hides and its empty layout
        // shows.
        TestHelper.waitUntil { activity.findViewById<View>(R.id.layoutEmpty2).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chartOutbound).visibility)
    }

    @Test
    fun outboundChartShowsUsageQuantity() {
        val rows = (1..3).joinToString(",") { row(it, "水泥$it") }
        val activity = chart("""{"MaterialUsageRealStat": [$rows]}""")
        val outbound = activity.findViewById<MyBarChart>(R.id.chartOutbound)
        TestHelper.waitUntil { outbound.data != null }
        // Data set 1 holds usage_statistics_quantity, which row sets to id*3: 3, 6 and 9.
        assertEquals(listOf(3f, 6f, 9f), values(outbound, 1))               // usage_statistics_quantity
        assertEquals(1f, outbound.viewPortHandler.scaleX, 0.001f)           // 3 materials fit
        // With three materials there is no scaling, yet the axis still runs to 5, so fewer than
        // five materials keep five slots.
        assertEquals(5f, outbound.xAxis.axisMaximum, 0.001f)
        TestHelper.waitUntil { activity.findViewById<View>(R.id.layoutEmpty1).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chartDesign).visibility)
    }

    @Test
    fun tappedBarShowsItsSeriesAndValue() {
        val activity = chart("""{"MaterialPlanRealStat": [${row(1, "钢筋", plan = "120")}]}""")
        val design = activity.findViewById<MyBarChart>(R.id.chartDesign)
        TestHelper.waitUntil { design.data != null }
        val marker = design.marker as BarChartMarkerView
        val entry = design.data!!.getDataSetByIndex(1).getEntryForIndex(0)
        // Highlight's third argument is the data set index, which picks the series name the marker
        // shows above the value.
        marker.refreshContent(entry, Highlight(entry.x, entry.y, 1))
        assertEquals("设计用量\n120.0", marker.findViewById<TextView>(R.id.tvValue).text.toString())
        val left = design.data!!.getDataSetByIndex(2).getEntryForIndex(0)
        marker.refreshContent(left, Highlight(left.x, left.y, 2))
        // Data set 2 is the left amount, row's default of 10.
        assertEquals("节超用量\n10.0", marker.findViewById<TextView>(R.id.tvValue).text.toString())
    }

    @Test
    fun buttonsOpenTheComparisonListsOnTheirTab() {
        // An empty table set is enough here, since the buttons only start the tab screen.
        val activity = chart("{}")
        activity.findViewById<View>(R.id.btnDesign).performClick()
        val design = shadowOf(activity).nextStartedActivity
        assertEquals(MaterialFestivalActivity::class.java.name, design.component!!.className)
        // Position 0 opens the design tab, and btnOutbound sends position 1.
        assertEquals(0, design.getIntExtra("position", -1))
        activity.findViewById<View>(R.id.btnOutbound).performClick()
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("position", -1))
    }
}
