/*
 * Robolectric tests of the attendance home screen. Each test seeds the server with JSON tables,
 * opens HomeActivity and waits on the list of worker rows that the adapter's data gives through
 * names. The tests cover the way in from the settings screen, the day's counts, and the filters
 * for date, status and team, each of which reloads the counts and the list. They also cover paging
 * on scroll and the opening of a worker's detail. today comes from TimeUtil.getToday, so the
 * seeded dates match the date the screen asks for on opening.
 */
package com.zenvevel.attendance

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.attendance.AttendTestHelper.pick
import com.zenvevel.attendance.AttendTestHelper.row
import com.zenvevel.attendance.AttendTestHelper.rows
import com.zenvevel.attendance.AttendTestHelper.text
import com.zenvevel.attendance.AttendTestHelper.worker
import com.zenvevel.attendance.entity.AttendanceE
import com.zenvevel.attendance.mvp.ui.activity.AttendanceDetailActivity
import com.zenvevel.attendance.mvp.ui.activity.HomeActivity
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private val today = TimeUtil.getToday()

    private fun open() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * RefreshRecyclerView wraps the RecyclerView that holds the rows, so the inner view is
     * returned.
     */
    private fun list(activity: HomeActivity) = activity.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView

    private fun names(activity: HomeActivity) = rows<AttendanceE>(list(activity)).map { it.account_name }

    @Test
    fun settingsSignEntryOpensTheAttendanceHome() {
        TestHelper.server("{}")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btnSign).performClick()
        // The start is polled for, because the click may launch the home screen only after a later
        // step.
        TestHelper.waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun opensWithTheDaysCountsAndWorkersAndARowOpensTheDetail() {
        // Each table holds one row for today and one for 2020-01-01, so the screen has to pick
        // today's counts and today's worker only.
        AttendTestHelper.server("""{
            "HeadPageDutyCount": [{"month_date": "$today", "worker_on_num": 12, "worker_duty_num": 9, "worker_not_duty_num": 3},
                                  {"month_date": "2020-01-01", "worker_on_num": 1, "worker_duty_num": 1, "worker_not_duty_num": 0}],
            "HeadDutyDetail": [${worker(5, "王五", today)}, ${worker(6, "赵六", "2020-01-01")}]
        }""")
        val activity = open()
        TestHelper.waitUntil { text(activity, R.id.tvPresentNumber) == "12" && names(activity).isNotEmpty() }
        assertEquals(today, text(activity, R.id.tvDate))
        assertEquals("9", text(activity, R.id.tvAttendanceNumber))
        assertEquals("3", text(activity, R.id.tvNotAttendanceNumber))
        assertEquals(listOf("王五"), names(activity))
        val first = row(list(activity), 0)
        assertEquals("钢筋工", text(first, R.id.tvType))
        assertEquals("$today 08:00", text(first, R.id.tvAttendanceFinal))

        first.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(AttendanceDetailActivity::class.java.name, detail.component!!.className)
        // The detail is opened with workId set to the row's worker_id, which is 5 here.
        assertEquals(5, detail.getIntExtra("workId", 0))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        // Twenty-five workers are seeded. The first load shows 20 rows, and the next page adds the
        // remaining 5.
        AttendTestHelper.server("""{"HeadDutyDetail": [${(1..25).joinToString { worker(it, "工人$it", today) }}]}""")
        val activity = open()
        TestHelper.waitUntil { names(activity).size == 20 }
        val rv = list(activity)
        // A 300-pixel-high list can't show every row, so the large scroll reaches its end and asks
        // for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 300)
        rv.scrollBy(0, 100000)
        TestHelper.waitUntil { names(activity).size == 25 }
        assertEquals((1..25).map { "工人$it" }, names(activity))
        // A scroll past the last page, followed by draining the main looper, must leave the count
        // at 25 with no further rows.
        rv.scrollBy(0, 100000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(25, names(activity).size)
    }

    @Test
    fun pickedDateReloadsCountsAndList() {
        // Only the 2024-03-05 count row and the worker dated that day should show once that date
        // is picked.
        AttendTestHelper.server("""{
            "HeadPageDutyCount": [{"month_date": "2024-03-05", "worker_on_num": 7, "worker_duty_num": 4, "worker_not_duty_num": 3}],
            "HeadDutyDetail": [${worker(5, "王五", today)}, ${worker(6, "赵六", "2024-03-05")}]
        }""")
        val activity = open()
        TestHelper.waitUntil { names(activity) == listOf("王五") }
        activity.findViewById<View>(R.id.rlDate).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val pickers = mutableListOf<NumberPicker>()
        var button: Button? = null
        // The walk collects the NumberPickers in traversal order and keeps the last Button met.
        // The test sets the pickers as year, month and day and presses that Button to confirm.
        fun walk(v: View) {
            if (v is NumberPicker) pickers.add(v) else if (v is Button) button = v
            if (v is ViewGroup && v !is NumberPicker) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        pickers[0].value = 2024; pickers[1].value = 3; pickers[2].value = 5
        button!!.performClick()
        TestHelper.waitUntil { names(activity) == listOf("赵六") && text(activity, R.id.tvPresentNumber) == "7" }
        assertEquals("2024-03-05", text(activity, R.id.tvDate))
        assertEquals("4", text(activity, R.id.tvAttendanceNumber))
    }

    @Test
    fun pickedStatusFiltersTheList() {
        // The extra JSON gives worker 5 an is_duty of 1 and worker 6 an is_duty of 2.
        AttendTestHelper.server("""{"HeadDutyDetail": [${worker(5, "王五", today, ", \"is_duty\": 1")}, ${worker(6, "赵六", today, ", \"is_duty\": 2")}]}""")
        val activity = open()
        TestHelper.waitUntil { names(activity).size == 2 }
        activity.findViewById<View>(R.id.rlStatus).performClick()
        // Row 2 of the status picker is labelled 未考勤 and leaves only the worker whose is_duty is
        // 2.
        pick(activity, 2)
        TestHelper.waitUntil { names(activity) == listOf("赵六") }
        assertEquals("未考勤", text(activity, R.id.tvStatus))
    }

    @Test
    fun pickedTeamFiltersTheList() {
        AttendTestHelper.server("""{
            "TeamSelection": [{"team_id": 3, "team_name": "钢筋班"}, {"team_id": 4, "team_name": "模板班"}],
            "HeadDutyDetail": [${worker(5, "王五", today, ", \"team_id_union\": 3")}, ${worker(6, "赵六", today, ", \"team_id_union\": 4")}]
        }""")
        val activity = open()
        TestHelper.waitUntil { names(activity).size == 2 }
        activity.findViewById<View>(R.id.rlOrgan).performClick()
        // The team dialog opens only after the teams load, so its title is waited for before
        // picking.
        TestHelper.waitUntil { activity.window.decorView.findViewById<View>(R.id.tvSelectTitle) != null }
        // Row 1 is 模板班, team 4, which leaves only worker 6, whose team_id_union is 4.
        pick(activity, 1)
        TestHelper.waitUntil { names(activity) == listOf("赵六") }
        assertEquals("模板班", text(activity, R.id.tvOrgan))
    }

    @Test
    fun noTeamsShowsTheNoDataToast() {
        // With empty tables there are no teams, so pressing the team filter shows the
        // default_no_data toast and no picker.
        AttendTestHelper.server("{}")
        val activity = open()
        activity.findViewById<View>(R.id.rlOrgan).performClick()
        TestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.default_no_data) }
    }
}
