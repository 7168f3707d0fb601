/*
 * Robolectric tests of the safety home screen. They check that the main grid's third tile opens it
 * and that the token fetch stores ysytoken and ysyappkey. They check that each button starts its
 * screen when every grant is present and that the gas button starts nothing when only YsyVideo is
 * granted. The last test checks that the linked list screens render their fixture rows. Records
 * come from SafeFixtures.server, whose default grants cover all five modules.
 */
package com.zenvevel.safe

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.zenvevel.safe.mvp.ui.activity.CaptureActivity
import com.zenvevel.safe.mvp.ui.activity.DailyInspectionActivity
import com.zenvevel.safe.mvp.ui.activity.GasActivity
import com.zenvevel.safe.mvp.ui.activity.HomeActivity
import com.zenvevel.safe.mvp.ui.activity.RectificationActivity
import com.zenvevel.safe.mvp.ui.activity.SafeEducationActivity
import com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun gridTileOpensSafeHomeWhichFetchesTheVideoToken() {
        SafeFixtures.server()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.listView)
        // Without a measure and layout the grid has no view holders, and the !! below would fail.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Adapter position 2, the third tile, is asserted to start HomeActivity.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TestHelper.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Nothing else in this test asks for the token, so building the home must by itself lead
        // to tk1 being stored; polling the preference waits for that.
        TestHelper.waitUntil { DataHelper.getStringSF(home, "ysytoken") == "tk1" }
        assertEquals("ak1", DataHelper.getStringSF(home, "ysyappkey"))
    }

    @Test
    fun eachButtonOpensItsScreenWhenGranted() {
        SafeFixtures.server()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // nextStartedActivity consumes each intent, so the next iteration's peek only sees the
        // start caused by its own click.
        mapOf(R.id.btnEducation to SafeEducationActivity::class.java, R.id.btnPolling to DailyInspectionActivity::class.java,
            R.id.btnRectify to RectificationActivity::class.java, R.id.btnVideo to VideoMonitorActivity::class.java,
            R.id.btnGas to GasActivity::class.java).forEach { (id, target) ->
            home.btnClick(home.findViewById(id))
            TestHelper.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
            assertEquals(target.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun withoutGrantTheCheckedScreensStayClosed() {
        // Grants only YsyVideo, leaving out the GasDetectInfo grant among others.
        SafeFixtures.server("YsyVideo")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.btnClick(home.findViewById(R.id.btnGas))
        // The absence of a start cannot be waited for, so the test idles for two seconds by
        // waiting on the clock and then asserts that nothing was started.
        val end = System.currentTimeMillis() + 2000
        TestHelper.waitUntil { System.currentTimeMillis() > end }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun linkedScreensListTheirRecords() {
        SafeFixtures.server()
        // Waits for at least one item, then lays the list out and reads every row as a TextView.
        fun rowsOf(activity: android.app.Activity): List<String> {
            val list = activity.findViewById<RecyclerView>(R.id.listView)
            TestHelper.waitUntil { list.adapter!!.itemCount > 0 }
            return SafeFixtures.rows(list).map { (it as TextView).text.toString() }
        }
        // Each expected row is the record's date and its text fields joined by two spaces.
        assertEquals(listOf("2026-12-01  入场教育"), rowsOf(Robolectric.buildActivity(SafeEducationActivity::class.java).setup().get()))
        assertEquals(listOf("2026-12-02  K1  临边防护"), rowsOf(Robolectric.buildActivity(DailyInspectionActivity::class.java).setup().get()))
        assertEquals(listOf("2026-12-03  补设护栏"), rowsOf(Robolectric.buildActivity(RectificationActivity::class.java).setup().get()))
        // organId 7 matches capture 1, so capture 2 with organ 8 must not be listed.
        val capture = Robolectric.buildActivity(CaptureActivity::class.java,
            android.content.Intent().putExtra("organId", 7)).setup().get()
        assertEquals(listOf("2026-12-01  未戴安全帽"), rowsOf(capture))
    }
}
