/*
 * Robolectric tests of the attendance tab of the worker detail screen, for worker 5. Each test
 * seeds the server's tables first, and then open builds the detail activity and waits for
 * AttendanceFragment's view, which the pager creates after setup. The month strings are worked out
 * from the test's clock so that the records always fall in the month shown. The helpers day and
 * marked find a calendar cell by its label and read whether its background is coloured, and they
 * drive the checks on the monthly summary, on month paging and on a day's clock records.
 */
package com.zenvevel.attendance

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.attendance.AttendTestHelper.row
import com.zenvevel.attendance.AttendTestHelper.rows
import com.zenvevel.attendance.AttendTestHelper.text
import com.zenvevel.attendance.entity.AttendanceDetailE
import com.zenvevel.attendance.mvp.ui.activity.AttendanceDetailActivity
import com.zenvevel.attendance.mvp.ui.fragment.AttendanceFragment
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import com.zenvevel.common.widget.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AttendanceFragmentTest {

    /**
     * Read once per test instance, so month and lastMonth agree with each other; in March 2024,
     * month is "2024-03".
     */
    private val now = Calendar.getInstance()
    private val month = String.format(Locale.CHINA, "%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
    /**
     * Moving to the 1st before going back a month keeps the date valid, and the year rolls over as
     * needed: January 2024 gives "2023-12".
     */
    private val lastMonth = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        .let { String.format(Locale.CHINA, "%d-%02d", it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1) }

    /** The summary of worker 5 for a month: days 1..3, attended on 2 and 3. */
    private fun summary(month: String, monthCount: Int) = """{"duty_worker_id_union": 5, "month": "$month", "duty_last_time": "$month-03 18:00",
        "month_count": $monthCount, "summary_count": 30, "days": [{"days": "1", "ok": false}, {"days": "2", "ok": true}, {"days": "3", "ok": true}]}"""

    private fun open(): View {
        val activity = Robolectric.buildActivity(AttendanceDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity::class.java).putExtra("workId", 5)).setup().get()
        TestHelper.waitUntil { activity.supportFragmentManager.fragments.any { it is AttendanceFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is AttendanceFragment }.view!!
    }

    /**
     * The calendar's second child is taken as the grid of day cells. The first cell whose text
     * equals the number wins, so if a label repeats, the earliest cell is used.
     */
    private fun day(page: View, day: Int): View {
        val grid = (page.findViewById<CalendarView>(R.id.calendarView).getChildAt(1) as ViewGroup)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.first { (it as TextView).text == day.toString() }
    }

    /**
     * A day counts as marked when its ColorDrawable background has a non-zero colour.
     */
    private fun marked(page: View, day: Int) = (day(page, day).background as ColorDrawable).color != 0

    @Test
    fun showsTheMonthsSummaryAndMarksAttendedDays() {
        // month_count 2 is what tvAttendanceMonth shows, so waiting for "2" means the summary has
        // landed.
        AttendTestHelper.server("""{"DutyDutyAccountSummary": [${summary(month, 2)}]}""")
        val page = open()
        TestHelper.waitUntil { text(page, R.id.tvAttendanceMonth) == "2" }
        assertEquals("$month-03 18:00", text(page, R.id.tvAttendanceFinal))
        assertEquals("30", text(page, R.id.tvAttendanceCumulative))
        // The month title is the month with 年 and 月 put in: "2024-03" shows as "2024年03月".
        assertEquals(month.replace("-", "年") + "月", text(page, R.id.tvTime))
        // In the summary, day 1 has ok false and days 2 and 3 have ok true, so only days 2 and 3
        // are coloured.
        assertEquals(listOf(false, true, true), (1..3).map { marked(page, it) })
    }

    @Test
    fun previousAndNextMonthShowTheirSummaries() {
        // The two months carry different counts, 2 and 20, so the number shown tells which summary
        // loaded after each button press.
        AttendTestHelper.server("""{"DutyDutyAccountSummary": [${summary(month, 2)}, ${summary(lastMonth, 20)}]}""")
        val page = open()
        TestHelper.waitUntil { text(page, R.id.tvAttendanceMonth) == "2" }
        page.findViewById<View>(R.id.btnLast).performClick()
        TestHelper.waitUntil { text(page, R.id.tvAttendanceMonth) == "20" }
        assertEquals(lastMonth.replace("-", "年") + "月", text(page, R.id.tvTime))
        page.findViewById<View>(R.id.btnNext).performClick()
        TestHelper.waitUntil { text(page, R.id.tvAttendanceMonth) == "2" }
        assertEquals(month.replace("-", "年") + "月", text(page, R.id.tvTime))
    }

    @Test
    fun aDaysClockRecordsShowAndTheirPhotosOpen() {
        // Both records fall on day 2, but only the one whose account_ids is 5 belongs to the
        // worker shown, so the list should hold exactly one row.
        AttendTestHelper.server("""{"DutyDutyAccount": [
            {"date": "$month-02", "account_ids": "5", "duty_in_time": "$month-02 08:01", "duty_address": "1号隧道口", "duty_type": 1,
             "duty_file_server": ["http://localhost:18080/files/a.png"]},
            {"date": "$month-02", "account_ids": "6", "duty_in_time": "$month-02 08:30", "duty_address": "2号隧道口", "duty_type": 2, "duty_file_server": []}]}""")
        val page = open()
        day(page, 2).performClick()
        val list = page.findViewById<RecyclerView>(R.id.listView)
        TestHelper.waitUntil { rows<AttendanceDetailE>(list).size == 1 }
        val first = row(list, 0)
        assertEquals("$month-02 08:01", text(first, R.id.tvAttendanceTime))
        assertEquals("1号隧道口", text(first, R.id.tvAttendanceLocation))

        first.findViewById<View>(R.id.btnViewPicture).performClick()
        // The preview start is read from the application's shadow, and its urls extra must equal
        // the record's duty_file_server list.
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PicturePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(arrayListOf("http://localhost:18080/files/a.png"), preview.getStringArrayListExtra("urls"))
    }

    @Test
    fun aDayWithoutRecordsShowsTheToastAndClearsTheList() {
        AttendTestHelper.server("""{"DutyDutyAccount": [{"date": "$month-02", "account_ids": "5", "duty_in_time": "$month-02 08:01",
            "duty_address": "1号隧道口", "duty_type": 1, "duty_file_server": []}]}""")
        val page = open()
        val list = page.findViewById<RecyclerView>(R.id.listView)
        // Day 2 is filled first so that the later clearing of the list can be seen; an empty list
        // from the start would prove nothing.
        day(page, 2).performClick()
        TestHelper.waitUntil { rows<AttendanceDetailE>(list).size == 1 }
        // Day 4 has no record, so the attend_attendance_not toast shows and the list is emptied.
        day(page, 4).performClick()
        TestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == page.context.getString(R.string.attend_attendance_not) }
        assertEquals(0, rows<AttendanceDetailE>(list).size)
    }
}
