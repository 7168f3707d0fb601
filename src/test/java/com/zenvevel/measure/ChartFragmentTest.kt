/*
 * Checks the measurement chart screen that MeasureFixtures.home builds against the server from
 * MeasureFixtures.server. The checks cover four line series over the measurement dates, the date
 * range picked through DateChooseActivity, the project, point and mileage picks, refreshes posted
 * on the update_measure tag, and the chart widening past eight points. The long first test runs
 * all this as one sequence on one activity, so each step starts from the selection the step before
 * left.
 */
package com.zenvevel.measure

import android.app.Activity
import android.content.Intent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.measure.MeasureFixtures.text
import com.zenvevel.measure.MeasureFixtures.twoDaysAgo
import com.zenvevel.measure.MeasureFixtures.yesterday
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class ChartFragmentTest {

    /**
     * Counts the entries in the first data set, or 0 while the chart has no data.
     */
    private fun points(activity: Activity) = activity.findViewById<LineChart>(R.id.pointChart).data?.getDataSetByIndex(0)?.entryCount ?: 0

    @Test
    fun firstLoadDrawsFourLinesThenRangeProjectPointAndMileagePicks() {
        val server = MeasureFixtures.server("analysis")
        val activity = MeasureFixtures.home()
        // The fixtures give two points for project 1, point GD1 at K1+100, labelled two days ago
        // and yesterday.
        TestHelper.waitUntil { points(activity) == 2 }
        assertEquals("1号隧道", text(activity, R.id.tvUnitProject))
        assertEquals("GD1", text(activity, R.id.tvPointNumber))
        assertEquals("K1+100", text(activity, R.id.tvPointMileage))
        val chart = activity.findViewById<LineChart>(R.id.pointChart)
        assertEquals(listOf("本次沉降", "时间间隔", "变形速率", "累计沉降"), chart.data.dataSets.map { it.label })
        assertEquals(listOf(twoDaysAgo, yesterday), (chart.xAxis.valueFormatter as IndexAxisValueFormatter).values.toList())

        // a range of one day: the end is left blank and only that day's point is drawn
        activity.findViewById<View>(R.id.llRangeDate).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name, pick.intent.component!!.className)
        // The answer is a Pair of start and end dates under the data extra, fed back as if
        // DateChooseActivity had returned it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair(yesterday, yesterday)))
        TestHelper.waitUntil { points(activity) == 1 }
        assertEquals("", text(activity, R.id.tvEndDate))
        activity.findViewById<View>(R.id.llRangeDate).performClick()
        val pick2 = shadowOf(activity).nextStartedActivityForResult
        // A range from two days ago to today holds both measurements again.
        shadowOf(activity).receiveResult(pick2.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair(twoDaysAgo, MeasureFixtures.today)))
        TestHelper.waitUntil { points(activity) == 2 }

        // the second project has no measurements: the empty view shows
        activity.findViewById<View>(R.id.rlUnitProject).performClick()
        MeasureFixtures.pick(activity, 1)
        TestHelper.waitUntil { activity.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertEquals("2号隧道", text(activity, R.id.tvUnitProject))
        // The chart hides while the empty view shows.
        assertEquals(View.GONE, chart.visibility)

        // point GD2 clears the mileage and has none to pick
        activity.findViewById<View>(R.id.rlPointNumber).performClick()
        MeasureFixtures.pick(activity, 1)
        assertEquals("GD2", text(activity, R.id.tvPointNumber))
        assertEquals("", text(activity, R.id.tvPointMileage))
        activity.findViewById<View>(R.id.rlPointMileage).performClick()
        assertEquals(activity.getString(R.string.measure_prompt_3), ShadowToast.getTextOfLatestToast())

        // a refresh selects the first point again, and the mileages offered are that point's
        EventBus.getDefault().post(1, "update_measure")
        TestHelper.waitUntil { text(activity, R.id.tvPointNumber) == "GD1" }
        activity.findViewById<View>(R.id.rlPointMileage).performClick()
        MeasureFixtures.pick(activity, 1)
        assertEquals("K1+120", text(activity, R.id.tvPointMileage))

        // back to project 1, point GD1 and its mileage K1+100, each pick's answer before the next (a late one would redraw)
        val answered = { activity.window.decorView.findViewById<View>(R.id.progressBar) == null }
        activity.findViewById<View>(R.id.rlUnitProject).performClick()
        MeasureFixtures.pick(activity, 0)
        TestHelper.waitUntil(condition = answered)
        activity.findViewById<View>(R.id.rlPointNumber).performClick()
        MeasureFixtures.pick(activity, 0)
        TestHelper.waitUntil(condition = answered)
        activity.findViewById<View>(R.id.rlPointMileage).performClick()
        MeasureFixtures.pick(activity, 0)
        assertEquals("K1+100", text(activity, R.id.tvPointMileage))
        TestHelper.waitUntil { chart.visibility == View.VISIBLE && points(activity) == 2 }

        // a new measurement posted as uploaded is drawn on refresh
        server.table("TunnelMonitoring").add(mutableMapOf<String, Any>("monitoring_identifier" to "GD1", "monitoring_station" to "K1+100",
            "unit_proj_id_union" to 1, "monitoring_this_time" to MeasureFixtures.today, "monitoring_this_subside" to "-1.0"))
        EventBus.getDefault().post(1, "update_measure")
        TestHelper.waitUntil { points(activity) == 3 }

        // more than eight points widen the chart so that eight fit, however often it is loaded
        for ((added, count) in listOf(8 to 11, 1 to 12)) {
            repeat(added) { server.table("TunnelMonitoring").add(mutableMapOf<String, Any>("monitoring_identifier" to "GD1",
                "monitoring_station" to "K1+100", "unit_proj_id_union" to 1, "monitoring_this_time" to MeasureFixtures.today)) }
            EventBus.getDefault().post(1, "update_measure")
            TestHelper.waitUntil { points(activity) == count }
            // The scale is count/8: 11 points give 1.375 and 12 give 1.5, set afresh on each load
            // rather than multiplied onto the last scale.
            assertEquals(count / 8f, chart.viewPortHandler.scaleX, 0.001f)
        }

        // the mileage picked before a refresh can be picked again once the refresh showed the first one
        activity.findViewById<View>(R.id.rlPointMileage).performClick()
        // Picks K1+120 before the refresh resets the mileage to K1+100.
        MeasureFixtures.pick(activity, 1)
        EventBus.getDefault().post(1, "update_measure")
        TestHelper.waitUntil { text(activity, R.id.tvPointMileage) == "K1+100" }
        activity.findViewById<View>(R.id.rlPointMileage).performClick()
        MeasureFixtures.pick(activity, 1)
        // Picking position 1 again must change the mileage, even though it matches the choice made
        // before the refresh.
        assertEquals("K1+120", text(activity, R.id.tvPointMileage))
    }

    @Test
    fun mileageNeedsAPointFirst() {
        // With points = false, tapping mileage shows prompt_2 rather than offering a list.
        MeasureFixtures.server("analysis", points = false)
        val activity = MeasureFixtures.home()
        TestHelper.waitUntil { text(activity, R.id.tvUnitProject) == "1号隧道" }
        activity.findViewById<View>(R.id.rlPointMileage).performClick()
        assertEquals(activity.getString(R.string.measure_prompt_2), ShadowToast.getTextOfLatestToast())
    }
}
