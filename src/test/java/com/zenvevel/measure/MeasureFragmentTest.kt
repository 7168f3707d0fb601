/*
 * Tests the day table on the measure home screen: which rows it lists for a chosen day, unit
 * project and point, how the calendar layer picks a day, and that a posted update event reloads
 * the rows. Rows are read straight from the table's adapter. Every load is awaited with
 * TestHelper.waitUntil because the fetches finish in the background. The calendar layer is opened
 * from rlMonth and driven by its own arrow buttons.
 */
package com.zenvevel.measure

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.calendarview.CalendarView
import com.zenvevel.measure.MeasureFixtures.text
import com.zenvevel.measure.MeasureFixtures.yesterday
import com.zenvevel.measure.entity.TunnelMeasureE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MeasureFragmentTest {

    /**
     * The adapter's data list is cast unchecked to TunnelMeasureE rows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: Activity) = (activity.findViewById<RecyclerView>(R.id.listTable).adapter as BaseQuickAdapter<TunnelMeasureE, *>).data

    /** Opens the day layer, pages months by the arrows (negative: back) and taps the day. */
    private fun pickDay(activity: Activity, months: Int, day: Int) {
        // Clicking rlMonth opens the layer that holds the calendar.
        activity.findViewById<View>(R.id.rlMonth).performClick()
        val calendar = activity.window.decorView.findViewById<CalendarView>(R.id.calendarView)
        val layer = calendar.parent as View // the toolbar's add button is also btnRight
        // Each arrow press pages one month: -1 presses btnLeft once, 1 presses btnRight once, and
        // 0 presses nothing.
        repeat(Math.abs(months)) { layer.findViewById<View>(if (months < 0) R.id.btnLeft else R.id.btnRight).performClick() }
        // Child 1 of the calendar is the day grid; the first cell whose text equals the day is
        // tapped, so a number shown twice resolves to its first cell.
        val grid = calendar.getChildAt(1) as GridLayout
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.first { it.text == day.toString() }.performClick()
    }

    @Test
    fun dayTableWithDayProjectAndPointPicksAndRefresh() {
        val server = MeasureFixtures.server("TunnelMonitoring")
        // An extra GD2 row dated today on project 2, so today's table has exactly this one row.
        server.table("TunnelMonitoring").add(mutableMapOf<String, Any>("monitoring_identifier" to "GD2", "monitoring_station" to "K2+000",
            "unit_proj_id_union" to 2, "monitoring_this_time" to MeasureFixtures.today, "monitoring_this_altitude" to "88.100"))
        val activity = MeasureFixtures.home()
        TestHelper.waitUntil { rows(activity).size == 1 }
        assertEquals(MeasureFixtures.today, text(activity, R.id.tvDate))
        assertEquals("GD2", rows(activity)[0].monitoring_identifier)

        // yesterday, through the day layer: GD1's measurement of that day
        val now = Calendar.getInstance()
        // Yesterday can fall in the previous month, for example on the 1st, and then the layer
        // pages back once.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        pickDay(activity, if (day.get(Calendar.MONTH) != now.get(Calendar.MONTH)) -1 else 0, day.get(Calendar.DAY_OF_MONTH))
        TestHelper.waitUntil { rows(activity).size == 1 && rows(activity)[0].monitoring_identifier == "GD1" }
        assertEquals(yesterday, text(activity, R.id.tvDate))
        assertEquals("99.998", rows(activity)[0].monitoring_this_altitude)

        // a day next month is in the future: toast, the day stays
        pickDay(activity, 1, 1)
        assertEquals(activity.getString(R.string.please_select_valid_date), ShadowToast.getTextOfLatestToast())
        assertEquals(yesterday, text(activity, R.id.tvDate))

        // project 2 on yesterday has nothing; point GD1 on project 1 has the row again
        activity.findViewById<View>(R.id.rlUnitProject).performClick()
        // Row 1 is project 2, which has no record for yesterday.
        MeasureFixtures.pick(activity, 1)
        TestHelper.waitUntil { rows(activity).isEmpty() }
        assertEquals("2号隧道", text(activity, R.id.tvUnitProject))
        activity.findViewById<View>(R.id.rlUnitProject).performClick()
        MeasureFixtures.pick(activity, 0)
        activity.findViewById<View>(R.id.rlPointName).performClick()
        // Point row 0 is GD1.
        MeasureFixtures.pick(activity, 0)
        assertEquals("GD1", text(activity, R.id.tvPointName))
        TestHelper.waitUntil { rows(activity).size == 1 }

        // a second GD1 measurement that day shows on refresh
        server.table("TunnelMonitoring").add(mutableMapOf<String, Any>("monitoring_identifier" to "GD1", "monitoring_station" to "K1+120",
            "unit_proj_id_union" to 1, "monitoring_this_time" to yesterday))
        // The update_measure tag makes the screen fetch again, which returns GD1's two rows for
        // yesterday.
        EventBus.getDefault().post(1, "update_measure")
        TestHelper.waitUntil { rows(activity).size == 2 }
    }

    @Test
    fun theDayLayerShowsAllSevenColumnsAndASaturdayCanBeTapped() {
        MeasureFixtures.server("TunnelMonitoring")
        val activity = MeasureFixtures.home()
        activity.findViewById<View>(R.id.rlMonth).performClick()
        val calendar = activity.window.decorView.findViewById<CalendarView>(R.id.calendarView)
        val layer = calendar.parent as View
        layer.findViewById<View>(R.id.btnLeft).performClick() // last month: each day is past
        // Waits for layout so positions and widths are real.
        TestHelper.waitUntil { calendar.width > 0 }
        val saturday = (calendar.getChildAt(1) as GridLayout).getChildAt(6) // the first week's last column
        // Window coordinates of the cell and of the layer.
        val (cell, box) = listOf(saturday, layer).map { IntArray(2).apply { it.getLocationInWindow(this) } }
        // The cell must lie fully inside the layer horizontally, so the seventh column is not cut
        // off.
        assertTrue(cell[0] >= box[0] && cell[0] + saturday.width <= box[0] + layer.width)
        // Real down and up events are sent at the cell's centre through the decor view, so the tap
        // must reach the cell by hit testing rather than by performClick.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, cell[0] + saturday.width / 2f, cell[1] + saturday.height / 2f, 0))
        }
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val day = (saturday as TextView).text.toString().toInt()
        // Calendar.MONTH is zero-based, hence the +1; month index 2 with cell text 7 gives the
        // year followed by -03-07.
        val date = String.format("%d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day)
        TestHelper.waitUntil { text(activity, R.id.tvDate) == date }
    }
}
