/*
 * Robolectric tests of the daily gas detail chart, opened with SafeFixtures.detailIntent for 可燃气
 * at K1. The first test checks today's two readings and the marker text for the second point. The
 * second opens the calendar, taps the day after today expecting a refusal toast, then taps
 * yesterday expecting its single reading. The third checks which days the calendar marks. Steps
 * that depend on the date are skipped when the needed day falls outside the current month.
 */
package com.zenvevel.safe

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.highlight.Highlight
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.safe.mvp.ui.activity.GasDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GasDetailActivityTest {

    private fun open(): GasDetailActivity {
        val activity = Robolectric.buildActivity(GasDetailActivity::class.java, SafeFixtures.detailIntent()).setup().get()
        TestHelper.waitUntil { activity.findViewById<LineChart>(R.id.chart).data != null }
        return activity
    }

    /**
     * The y of every entry in the chart's first data set, in index order.
     */
    private fun values(activity: GasDetailActivity) = activity.findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0)
        .let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    @Test
    fun todaysCurveWithTheMarkerTextOfTheReading() {
        SafeFixtures.server()
        val activity = open()
        assertEquals(listOf(12f, 30f), values(activity))
        assertEquals("1号隧道左线K1", SafeFixtures.text(activity, R.id.tvMonitorPosition))
        val chart = activity.findViewById<LineChart>(R.id.chart)
        val entry = chart.data.getDataSetByIndex(0).getEntryForIndex(1)
        // Calling refreshContent directly fills the marker as a highlight of the entry at x 1, y
        // 30 in data set 0 would.
        chart.marker.refreshContent(entry, Highlight(1f, 30f, 0))
        // The value 30 with unit %LEL, and the status 预警 on a second line, both come from the
        // fixture reading at 10:00.
        assertEquals("可燃气: 30.0%LEL\n预警", ((chart.marker as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString())
    }

    @Test
    fun pickingADayShowsItsCurveAndAFutureDayIsRefused() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.rlDateSelect))
        TestHelper.waitUntil { SafeFixtures.days(activity).isNotEmpty() }
        // The characters after the year and month part are the day of the month.
        val today = TimeUtil.getToday().substring(8).toInt()
        val lastDay = SafeFixtures.days(activity).size
        // days lists the calendar's day views in order, so the zero-based index today is the day
        // after today; on the month's last day there is no later day and this part is skipped.
        if (today < lastDay) {
            SafeFixtures.days(activity)[today].performClick()
            TestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.please_select_valid_date) }
            // The refused pick must leave the shown date at today.
            assertEquals(TimeUtil.getToday(), SafeFixtures.text(activity, R.id.tvDate))
        }
        activity.btnClick(activity.findViewById(R.id.rlDateSelect))
        TestHelper.waitUntil { SafeFixtures.days(activity).isNotEmpty() }
        val yesterday = TimeUtil.getPreDate(-1)
        // Yesterday is only in the shown calendar when it has today's year and month, so on the
        // first of a month this half is skipped.
        if (yesterday.substring(0, 7) == TimeUtil.getToday().substring(0, 7)) {
            SafeFixtures.days(activity)[yesterday.substring(8).toInt() - 1].performClick()
            // The fixture's only reading for yesterday is 1 at 08:00.
            TestHelper.waitUntil { values(activity) == listOf(1f) }
            assertEquals(yesterday, SafeFixtures.text(activity, R.id.tvDate))
        }
    }

    @Test
    fun daysWithReadingsAreMarkedInTheCalendar() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.rlDateSelect))
        TestHelper.waitUntil { SafeFixtures.markedDays(activity).isNotEmpty() }
        // monthReadings covers days 1 to 5, but only days 2 and 5 hold non-zero values, and only
        // those are expected to be marked.
        assertEquals(listOf(2, 5), SafeFixtures.markedDays(activity))
        assertTrue(activity.findViewById<View>(R.id.chart).visibility == View.VISIBLE)
    }
}
