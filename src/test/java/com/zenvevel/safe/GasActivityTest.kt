/*
 * Robolectric tests of the gas monitoring screen against the records from SafeFixtures.server.
 * open() builds GasActivity and waits until the first chart holds data, and values() reads the y
 * of every entry in that chart's first data set. The tests check the first position's curve and
 * limit lines, the empty view for a gas without readings, switching to K2, the extras sent to the
 * daily detail and the monthly statistics, and the toast shown when no positions exist.
 */
package com.zenvevel.safe

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.zenvevel.common.TestHelper
import com.zenvevel.safe.entity.GasValueE
import com.zenvevel.safe.mvp.ui.activity.GasActivity
import com.zenvevel.safe.mvp.ui.activity.GasDetailActivity
import com.zenvevel.safe.mvp.ui.activity.MonthlyStatisticsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GasActivityTest {

    private fun chart(activity: GasActivity, id: Int) = activity.findViewById<LineChart>(id)

    /**
     * Reads the y values of the first data set in index order; today's K1 readings of 12 and then
     * 30 give [12, 30].
     */
    private fun values(chart: LineChart) = chart.data.getDataSetByIndex(0).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    private fun open(): GasActivity {
        val activity = Robolectric.buildActivity(GasActivity::class.java).setup().get()
        // chart1's data stays null until readings are drawn, so it signals that loading has
        // finished.
        TestHelper.waitUntil { chart(activity, R.id.chart1).data != null }
        return activity
    }

    @Test
    fun firstPositionIsChosenAndEachGasShowsItsChartOrTheEmptyView() {
        SafeFixtures.server()
        val activity = open()
        assertEquals("1号隧道左线K1", SafeFixtures.text(activity, R.id.tvMonitorPosition))
        // 12 and 30 are K1's two readings for today; K2's reading of 5 is not expected here.
        assertEquals(listOf(12f, 30f), values(chart(activity, R.id.chart1)))
        assertEquals(listOf(20f, 50f), chart(activity, R.id.chart1).axisLeft.limitLines.map { it.limit })
        // Every fixture reading is for a single gas, so the second chart is hidden and its empty
        // image and text show instead.
        assertEquals(View.GONE, chart(activity, R.id.chart2).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivEmpty2).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmpty2).visibility)
    }

    @Test
    fun choosingAnotherPositionShowsItsReadings() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.rlPrjSelect))
        // Row 1 of the position dialog is K2, whose only reading today is 5.
        SafeFixtures.pick(activity, 1)
        TestHelper.waitUntil { values(chart(activity, R.id.chart1)) == listOf(5f) }
        assertEquals("1号隧道左线K2", SafeFixtures.text(activity, R.id.tvMonitorPosition))
    }

    @Test
    fun gasDescriptionOpensDailyDetailAndToolbarOpensMonthlyStatistics() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.tvDesc1))
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(GasDetailActivity::class.java.name, detail.component!!.className)
        // The first description carries its gas's GasValueE, and the location is passed as three
        // separate strings: line, tunnel and position.
        assertEquals("可燃气", detail.getParcelableExtra<GasValueE>("gasValueE")!!.gas)
        assertEquals(listOf("左线", "1号隧道", "K1"), listOf("tunnelLine", "tunnelName", "position").map { detail.getStringExtra(it) })
        activity.findViewById<View>(R.id.tvRight).performClick()
        val monthly = shadowOf(activity).nextStartedActivity
        assertEquals(MonthlyStatisticsActivity::class.java.name, monthly.component!!.className)
        // Only the position extra of the monthly intent is checked.
        assertEquals("K1", monthly.getStringExtra("position"))
    }

    @Test
    fun noPositionsToastsAndDrawsNothing() {
        // positions = false leaves the GasDetectPosition array empty.
        SafeFixtures.server(positions = false)
        val activity = Robolectric.buildActivity(GasActivity::class.java).setup().get()
        // With no positions there is no chart data to wait for, so the toast is the signal, and
        // chart1 must still have no data afterwards.
        TestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_monitor_location_data) }
        assertEquals(null, chart(activity, R.id.chart1).data)
    }
}
