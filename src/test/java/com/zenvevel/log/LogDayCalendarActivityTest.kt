/*
 * Checks that LogDayCalendarActivity opens on the current month and marks the days that have a
 * weather record for the requested area. It also checks that paging back shows the previous
 * month's marks, and that a tapped day is returned as a millisecond time. LogTestHelper serves
 * weather rows for the current month, the previous month and a second area. Day cells are found by
 * their text in the calendar's second child and count as marked when their ColorDrawable
 * background has a non-zero color.
 */
package com.zenvevel.log

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.calendarview.CalendarView
import com.zenvevel.log.LogTestHelper.month
import com.zenvevel.log.LogTestHelper.server
import com.zenvevel.log.LogTestHelper.weather
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LogDayCalendarActivityTest {

    /**
     * The first day of the previous month; in January, add rolls back to December of the previous
     * year.
     */
    private val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }

    private fun day(activity: Activity, day: Int): TextView {
        val grid = activity.findViewById<CalendarView>(R.id.calendarView).getChildAt(1) as ViewGroup
        // Every grid child is cast to TextView, and the first cell whose text equals the day
        // number is returned.
        return (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.first { it.text == day.toString() }
    }

    /**
     * A cell whose background is not a ColorDrawable makes this cast throw.
     */
    private fun marked(activity: Activity, day: Int) = (day(activity, day).background as ColorDrawable).color != 0

    @Test
    fun monthsArePagedWithTheirWeatherDaysMarkedAndAPickedDayIsReturned() {
        // Calendar.MONTH is zero-based, hence the +1; %02d pads the month, so this string has the
        // same "yyyy-MM" shape as month.
        val last = String.format(Locale.CHINA, "%d-%02d", lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1)
        // Row 4 is in the current month but belongs to area 2, while the activity is opened for
        // area 1, so day 20 must stay unmarked.
        server("""{"TunnelDailyWeather": [${weather(1, "$month-03")}, ${weather(2, "$month-15")}, ${weather(3, "$last-07")}, ${weather(4, "$month-20", area = 2)}]}""")
        val activity = LogTestHelper.start(LogDayCalendarActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LogDayCalendarActivity::class.java).putExtra("areaId", 1))
        // The title turns "yyyy-MM" into year, 年, month, 月 by replacing the hyphen and appending
        // 月.
        assertEquals(month.replace("-", "年") + "月", LogTestHelper.text(activity.window.decorView, R.id.tvTime))
        TestHelper.waitUntil { marked(activity, 3) && marked(activity, 15) }
        assertFalse(marked(activity, 20))

        activity.findViewById<View>(R.id.btnLast).performClick()
        assertEquals(last.replace("-", "年") + "月", LogTestHelper.text(activity.window.decorView, R.id.tvTime))
        TestHelper.waitUntil { marked(activity, 7) }
        // The previous month has weather only on day 7, so day 3's mark does not carry over after
        // paging.
        assertFalse(marked(activity, 3))

        day(activity, 7).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The returned time converts back to the tapped day's date string.
        assertEquals("$last-07", TimeUtil.getLongDate(shadowOf(activity).resultIntent.getLongExtra("time", 0)))
    }
}
