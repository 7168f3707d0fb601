/*
 * Robolectric tests of the log's main screen. They check that it is reached from the home grid and
 * the settings screen, and which tabs and area buttons it builds from the server's tables. They
 * also check the label of its report button and which report screen that button starts. Every test
 * seeds the server through LogTestHelper.server, which also stores account 1. The tests wait with
 * TestHelper.waitUntil wherever loading or starting a screen runs asynchronously, and close()
 * tears down the log screens opened through main().
 */
package com.zenvevel.log

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.common.widget.HViewPager
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.log.LogTestHelper.AREAS
import com.zenvevel.log.LogTestHelper.area
import com.zenvevel.log.LogTestHelper.main
import com.zenvevel.log.LogTestHelper.month
import com.zenvevel.log.LogTestHelper.pick
import com.zenvevel.log.LogTestHelper.pickerEntries
import com.zenvevel.log.LogTestHelper.server
import com.zenvevel.log.LogTestHelper.subUnits
import com.zenvevel.log.LogTestHelper.today
import com.zenvevel.log.LogTestHelper.weather
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import com.zenvevel.log.mvp.ui.activity.ReportPlanActivity
import com.zenvevel.log.mvp.ui.activity.ReportProgressActivity
import com.zenvevel.log.mvp.ui.fragment.LogFragment
import com.zenvevel.log.mvp.ui.fragment.PlanFragment
import com.zenvevel.log.mvp.ui.fragment.ProgressFragment
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogMainActivityTest {

    /**
     * Destroys each log screen the test opened through main(), so that their fragments stop
     * reacting to events in later tests.
     */
    @After
    fun close() = LogTestHelper.close()

    @Test
    fun opensFromTheMainGridTileAndFromSettingsWorkLog() {
        // Only the area table is served here, with no PrivateAction rows.
        server("""{"Organ": $AREAS}""")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(com.zenvevel.lxk3project.R.id.listView)
        // Measuring with zero (unspecified) specs and laying out in a 1000-pixel square makes the
        // grid create view holders; without this, findViewHolderForAdapterPosition finds none.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peekNextStartedActivity leaves the intent queued, so the assertion below can still take
        // it with nextStartedActivity.
        TestHelper.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(LogMainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(com.zenvevel.common.R.id.btnWorkLog).performClick()
        TestHelper.waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(LogMainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun areasLoadThreeTabsShowAndTheReportLabelFollowsTheTab() {
        // With no PrivateAction table all three tabs appear; the granted-modules test below gets
        // only two.
        server("""{"Organ": $AREAS}""")
        val activity = main().get()
        val tabs = activity.findViewById<SlidingTabLayout>(R.id.mTabLayout)
        TestHelper.waitUntil { tabs.childCount == 3 }
        assertEquals(listOf("日进度", "周计划", "月计划"), (0 until 3).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // The first LogFragment belongs to tab 0, and its area buttons list the organ names of
        // AREAS in the order they were served.
        val log = activity.supportFragmentManager.fragments.filterIsInstance<LogFragment>()[0]
        val areas = log.view!!.findViewById<ViewGroup>(R.id.areaLayout)
        assertEquals(listOf("一工区", "二工区"), (0 until 2).map { (areas.getChildAt(it) as TextView).text.toString() })

        val report = activity.findViewById<TextView>(R.id.btnReport)
        // The tabs are clicked out of order, so each label is shown to follow the chosen tab
        // rather than a fixed sequence; going back to tab 0 also returns the pager to page 0.
        tabs.getChildAt(2).performClick()
        assertEquals("上报月计划", report.text.toString())
        tabs.getChildAt(1).performClick()
        assertEquals("上报周计划", report.text.toString())
        tabs.getChildAt(0).performClick()
        assertEquals("上报进度", report.text.toString())
        assertEquals(0, activity.findViewById<HViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun reportStartsTheReportForTheAreaChosenInTheTab() {
        // Weather and sub-project rows exist only for area 2, the second organ, so the data the
        // screen shows can only come from that area.
        server("""{"Organ": $AREAS, "TunnelDailyWeather": [${weather(1, area = 2)}], "TunnelSubUnitBuild": [${subUnits(area = 2)}], "TunnelDailyBuild": []}""")
        val activity = main().get()
        // Index 1 is the second area's ProgressFragment in tab 0; its weather text '晴' appearing
        // shows that area 2 has loaded.
        val second = area<ProgressFragment>(activity, 0, 1)
        TestHelper.waitUntil { LogTestHelper.text(second.view!!, R.id.etWeather) == "晴" }
        val log = activity.supportFragmentManager.fragments.filterIsInstance<LogFragment>()[0]
        // Clicking the second area button moves the log's current item to 1, and that decides the
        // areaId of the report.
        log.view!!.findViewById<ViewGroup>(R.id.areaLayout).getChildAt(1).performClick()
        assertEquals(1, log.curItem)

        activity.findViewById<View>(R.id.btnReport).performClick()
        TestHelper.waitUntil { pickerEntries(activity).isNotEmpty() }
        // 右洞 has daily_build 1 in subUnits, hence its reported suffix; the progress tab adds
        // '现场情况' after the sub-projects.
        assertEquals(listOf("左洞", "右洞（已上报）", "现场情况"), pickerEntries(activity))
        pick(activity, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReportProgressActivity::class.java.name, intent.component!!.className)
        // 2 is the organ_id of the chosen area, and 10 is the sub_unit_id of 左洞.
        assertEquals(2, intent.getIntExtra("areaId", 0))
        assertEquals(10, intent.getIntExtra("subProjectId", 0))
        assertEquals(today, intent.getStringExtra("date"))
    }

    @Test
    fun aUserGrantedDailyProgressAndMonthlyPlanReportsAMonthlyPlanFromTheSecondTab() {
        // Account 1, stored by server(), is granted only the TunnelDailyBuild and TunnelMonthPlan
        // queries, so the weekly tab is left out and the month plan moves to tab 1.
        server("""{"Organ": $AREAS, "TunnelSubUnitBuild": [${subUnits(month)}],
            "PrivateAction": [{"account_id": 1, "key": "TunnelDailyBuild", "module": "query"}, {"account_id": 1, "key": "TunnelMonthPlan", "module": "query"}]}""")
        val activity = main().get()
        val tabs = activity.findViewById<SlidingTabLayout>(R.id.mTabLayout)
        TestHelper.waitUntil { tabs.childCount == 2 }
        assertEquals(listOf("日进度", "月计划"), (0 until 2).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // Waits until tab 1's first area fragment has a view before its tab is clicked.
        area<PlanFragment>(activity, 1, 0)
        tabs.getChildAt(1).performClick()
        assertEquals("上报月计划", activity.findViewById<TextView>(R.id.btnReport).text.toString())

        activity.findViewById<View>(R.id.btnReport).performClick()
        TestHelper.waitUntil { pickerEntries(activity).isNotEmpty() }
        pick(activity, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReportPlanActivity::class.java.name, intent.component!!.className)
        // weekPlan's default of true makes false prove the extra was set; the date is the current
        // month in yyyy-MM form.
        assertEquals(listOf(false, month), listOf(intent.getBooleanExtra("weekPlan", true), intent.getStringExtra("date")))
    }
}
