/*
 * Drives the add-measurement screen end to end against the fixture server: picking project, point
 * and mileage, loading that mileage's history, computing settlement and rate from the elevations,
 * submitting, and the toast shown for each missing input. The fixture holds two GD1 records at
 * K1+100, so a submit appends a row to the TunnelMonitoring table, and tests read that row by
 * index to check what was sent. Typed fields are recomputed only after a typing pause, so each
 * edit is followed by MeasureFixtures.pause before asserting.
 */
package com.zenvevel.measure

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.TestHelper
import com.zenvevel.measure.MeasureFixtures.pause
import com.zenvevel.measure.MeasureFixtures.pick
import com.zenvevel.measure.MeasureFixtures.text
import com.zenvevel.measure.MeasureFixtures.today
import com.zenvevel.measure.MeasureFixtures.twoDaysAgo
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.measure.mvp.ui.activity.MeasureAddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeasureAddActivityTest {

    /**
     * Each call builds and runs a new add screen.
     */
    private fun add() = Robolectric.buildActivity(MeasureAddActivity::class.java).setup().get()

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Picks the date in the open date dialog, "yyyy-MM-dd". */
    private fun pickDate(date: String) {
        // The date dialog is the latest dialog shown; its view tree is walked to find the number
        // pickers and a button.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val pickers = mutableListOf<NumberPicker>()
        var ok: Button? = null
        fun walk(v: View) {
            // Pickers are collected in traversal order, which the split below takes as year,
            // month, day; ok ends as the last Button met.
            if (v is NumberPicker) pickers.add(v) else if (v is Button) ok = v
            // A NumberPicker's own children are not searched.
            if (v is ViewGroup && v !is NumberPicker) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // Each part of yyyy-MM-dd sets one picker, so parts 0, 1 and 2 go to pickers 0, 1 and 2;
        // toInt turns "05" into 5.
        date.split("-").forEachIndexed { i, part -> pickers[i].value = part.toInt() }
        ok!!.performClick()
    }

    /** Project 1, point GD1 and a mileage, each picked in its dialog. */
    private fun pickProjectPointMileage(activity: Activity, mileage: Int) {
        // The dialogs are opened in this order because a mileage needs a point and a point needs a
        // project, as the toasts in the last test show.
        activity.findViewById<View>(R.id.tvUnitProject).performClick()
        pick(activity, 0)
        activity.findViewById<View>(R.id.rlSelectPointNum).performClick()
        pick(activity, 0)
        activity.findViewById<View>(R.id.rlSelectPointMileage).performClick()
        // Mileage row 0 is K1+100, which has history; row 1 is K1+120, which has none.
        pick(activity, mileage)
    }

    @Test
    fun historyComputedSettlementUploadAndRefreshOfTheTable() {
        val server = MeasureFixtures.server("TunnelMonitoring")
        val home = MeasureFixtures.home()
        // Home is built first so that its table can be watched for the refresh after the submit.
        val table = home.findViewById<RecyclerView>(R.id.listTable).adapter as BaseQuickAdapter<*, *>
        val activity = add()
        // The measure time defaults to today.
        assertEquals(today, text(activity, R.id.tvMeasureTime))
        pickProjectPointMileage(activity, 0)
        assertEquals("1号隧道", text(activity, R.id.tvUnitProject))
        assertEquals("GD1", text(activity, R.id.etPointNum))
        assertEquals("K1+100", text(activity, R.id.etPointMileage))

        pause()
        // History loads in the background: the last elevation comes from yesterday's record, and
        // the initial time and elevation from the two-days-ago data.
        TestHelper.waitUntil { text(activity, R.id.etLastElevation) == "99.998" && text(activity, R.id.tvInitialTestTime) == twoDaysAgo && text(activity, R.id.etFirstElevation) == "100.000" }
        // The interval is the number of days from the initial test time to today; two days ago
        // gives 2.
        assertEquals("2", text(activity, R.id.etTimeInterval))

        type(activity, R.id.etThisElevation, "99.995")
        pause()
        // Settlements are elevation differences times 1000: this one is 99.995 - 99.998 = -3.0,
        // the cumulative one is 99.995 - 100.000 = -5.0, and the rate is cumulative over interval,
        // -5.0 / 2 = -2.5.
        assertEquals("-3.0", text(activity, R.id.tvThisSettlement))
        assertEquals("-5.0", text(activity, R.id.tvCumulativeSettlement))
        assertEquals("-2.5", text(activity, R.id.tvDeformationRate))
        // a typed initial elevation is taken into the cumulative settlement and rate
        type(activity, R.id.etFirstElevation, "100.001")
        pause()
        // 99.995 - 100.001 gives -6.0, and the rate becomes -6.0 / 2 = -3.0.
        assertEquals(listOf("-6.0", "-3.0"), listOf(text(activity, R.id.tvCumulativeSettlement), text(activity, R.id.tvDeformationRate)))
        // The fixture's initial elevation is put back so the saved row matches it.
        type(activity, R.id.etFirstElevation, "100.000")
        pause()

        val threeDaysAgo = TimeUtil.getPreDate(-3)
        activity.findViewById<View>(R.id.tvInitialTestTime).performClick()
        pickDate(threeDaysAgo)
        assertEquals(threeDaysAgo, text(activity, R.id.tvInitialTestTime))
        // The interval becomes 3, and the rate -5.0 / 3 = -1.67 is shown to one decimal as -1.7.
        assertEquals("3", text(activity, R.id.etTimeInterval))
        assertEquals("-1.7", text(activity, R.id.tvDeformationRate))

        activity.findViewById<View>(R.id.btnRight).performClick()
        // The submit appends a third row; its fields are compared as strings in the order listed.
        TestHelper.waitUntil { server.table("TunnelMonitoring").size == 3 }
        val saved = server.table("TunnelMonitoring")[2]
        assertEquals(listOf("GD1", "K1+100", "100.000", "99.998", "99.995", "-3.0", "-5.0", "3", "-1.7", today, threeDaysAgo),
            listOf("monitoring_identifier", "monitoring_station", "monitoring_initial_altitude", "monitoring_last_altitude",
                "monitoring_this_altitude", "monitoring_this_subside", "monitoring_cumulative_subside", "monitoring_interval",
                "monitoring_deformation_rate", "monitoring_this_time", "monitoring_initial_time").map { saved[it].toString() })
        // Project 1 was picked, so the row links to unit project 1.
        assertEquals(1, (saved["unit_proj_id_union"] as Number).toInt())
        TestHelper.waitUntil { TestHelper.texts(activity).contains(activity.getString(R.string.submit_successful)) }
        // The fixture has no record dated today, so the new row is the only one the home table
        // shows after its refresh.
        TestHelper.waitUntil { table.data.size == 1 }
        // After a successful submit the screen finishes.
        TestHelper.waitUntil(5) { activity.isFinishing }
    }

    @Test
    fun firstMeasurementOfAMileageTakesThisElevationAsInitial() {
        val server = MeasureFixtures.server("TunnelMonitoring")
        val activity = add()
        pickProjectPointMileage(activity, 1)
        pause()
        // The press is repeated inside the wait because the toast shown depends on loads that
        // finish in the background.
        TestHelper.waitUntil {
            activity.findViewById<View>(R.id.btnRight).performClick()
            ShadowToast.getTextOfLatestToast() == "请选择初测时间"
        }
        activity.findViewById<View>(R.id.tvInitialTestTime).performClick()
        pickDate(today)
        type(activity, R.id.etThisElevation, "101.500")
        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { server.table("TunnelMonitoring").size == 3 }
        // This mileage has no earlier initial altitude, so the typed elevation is saved as the
        // initial one.
        assertEquals("101.500", server.table("TunnelMonitoring")[2]["monitoring_initial_altitude"])
        assertEquals("K1+120", server.table("TunnelMonitoring")[2]["monitoring_station"])
    }

    @Test
    fun secondMeasurementKeepsTheFetchedInitialAltitude() {
        val server = MeasureFixtures.server("TunnelMonitoring")
        // Dropping yesterday's record leaves only the first measurement, so the last elevation
        // becomes its 100.000.
        server.table("TunnelMonitoring").removeAt(1)
        val activity = add()
        pickProjectPointMileage(activity, 0)
        pause()
        TestHelper.waitUntil { text(activity, R.id.etLastElevation) == "100.000" && text(activity, R.id.etTimeInterval) == "2" && text(activity, R.id.etFirstElevation) == "100.000"
            && text(activity, R.id.tvInitialTestTime).isNotEmpty() }
        type(activity, R.id.etThisElevation, "99.990")
        activity.findViewById<View>(R.id.btnRight).performClick()
        // One record remained, so the new one sits at index 1.
        TestHelper.waitUntil { server.table("TunnelMonitoring").size == 2 }
        // The fetched initial altitude is kept, not replaced by this elevation.
        assertEquals("100.000", server.table("TunnelMonitoring")[1]["monitoring_initial_altitude"])
    }

    @Test
    fun missingInputsAndUnknownPointsAreToldByToasts() {
        MeasureFixtures.server("TunnelMonitoring")
        val activity = add()
        // Each submit must show the toast for the first input still missing, so the steps below
        // follow the screen's check order.
        fun submitSays(toast: String) {
            activity.findViewById<View>(R.id.btnRight).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        submitSays("请选择单位工程")
        // A mileage cannot be picked before a project; a prompt toast is shown instead.
        activity.findViewById<View>(R.id.rlSelectPointMileage).performClick()
        assertEquals(activity.getString(R.string.measure_prompt_4), ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.tvUnitProject).performClick()
        pick(activity, 0)
        submitSays("请选择或输入测点编号")
        activity.findViewById<View>(R.id.rlSelectPointNum).performClick()
        // Point row 1 is GD2, which has no stations, so the mileage picker refuses with another
        // prompt.
        pick(activity, 1)
        activity.findViewById<View>(R.id.rlSelectPointMileage).performClick()
        assertEquals(activity.getString(R.string.measure_prompt_3), ShadowToast.getTextOfLatestToast())
        // A typed point number that is not in the list gets its own prompt.
        type(activity, R.id.etPointNum, "GD9")
        activity.findViewById<View>(R.id.rlSelectPointMileage).performClick()
        assertEquals(activity.getString(R.string.measure_prompt_5), ShadowToast.getTextOfLatestToast())

        submitSays("请选择或输入测点里程")
        // A typed mileage is accepted without picking.
        type(activity, R.id.etPointMileage, "K9+000")
        submitSays("请输入初始高程")
        type(activity, R.id.etFirstElevation, "100")
        submitSays("请输入上次高程")
        type(activity, R.id.etLastElevation, "100")
        submitSays("请输入本次高程")
        type(activity, R.id.etThisElevation, "99")
        submitSays("请输入时间间隔")
        type(activity, R.id.etTimeInterval, "1")
        submitSays("请选择初测时间")
        // Once every typed input is filled only the initial test time is missing; the measure time
        // was filled by default.
        assertTrue(text(activity, R.id.tvMeasureTime).isNotEmpty())
    }
}
