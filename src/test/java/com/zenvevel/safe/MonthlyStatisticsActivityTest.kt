/*
 * Robolectric tests of the monthly gas statistics screen for 1号隧道 左线 K1. The first test checks
 * that the month curve has twelve slots for each day of the current month and that the fixture
 * values land in their slots. The second picks January and then another gas, and each pick is
 * expected to show the empty view.
 */
package com.zenvevel.safe

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.zenvevel.common.TestHelper
import com.zenvevel.safe.mvp.ui.activity.MonthlyStatisticsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MonthlyStatisticsActivityTest {

    private fun open(): MonthlyStatisticsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MonthlyStatisticsActivity::class.java)
            .putExtra("tunnelLine", "左线").putExtra("tunnelName", "1号隧道").putExtra("position", "K1")
        val activity = Robolectric.buildActivity(MonthlyStatisticsActivity::class.java, intent).setup().get()
        TestHelper.waitUntil { activity.findViewById<LineChart>(R.id.chart).data != null }
        return activity
    }

    @Test
    fun monthCurveIsPaddedToTwelveReadingsADay() {
        SafeFixtures.server()
        val activity = open()
        val set = activity.findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0)
        // Every day of the month gives 12 entries whether or not it has readings, so a 30-day
        // month gives 360.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) * 12, set.entryCount)
        // The index is (day - 1) * 12 + slot: day 2 slot 4 is 12 + 4 = 16, holding 7, and day 5
        // slot 4 is 48 + 4 = 52, holding 9.
        assertEquals(listOf(7f, 9f), listOf(12 + 4, 48 + 4).map { set.getEntryForIndex(it).y })
        assertEquals(SafeFixtures.month, SafeFixtures.text(activity, R.id.tvDate))
        assertEquals("1号隧道左线K1", SafeFixtures.text(activity, R.id.tvMonitorPosition))
    }

    @Test
    fun pickingAnotherMonthOrGasWithoutReadingsShowsTheEmptyView() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.llDateSelect))
        TestHelper.waitUntil { activity.window.decorView.findViewById<RecyclerView>(R.id.listView) != null }
        // Row 0 of the month list is January of the current year.
        SafeFixtures.rows(activity.window.decorView.findViewById(R.id.listView))[0].performClick()
        val january = "${Calendar.getInstance().get(Calendar.YEAR)}-01"
        assertEquals(january, SafeFixtures.text(activity, R.id.tvDate))
        // The fixture readings belong to the current month, so the empty view is only expected
        // when that month is not January.
        if (january != SafeFixtures.month) {
            TestHelper.waitUntil { activity.findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE }
        }
        // A fresh screen is opened so that the January choice does not carry over into the gas
        // check.
        val month = open()
        month.btnClick(month.findViewById(R.id.llGasSelect))
        // Row 1 of the gas dialog, confirmed with btnDetermine, is 一氧化碳, a gas with no fixture
        // readings.
        SafeFixtures.pick(month, 1)
        month.window.decorView.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("一氧化碳", SafeFixtures.text(month, R.id.tvGasName))
        TestHelper.waitUntil { month.findViewById<View>(R.id.llEmpty).visibility == View.VISIBLE }
    }
}
