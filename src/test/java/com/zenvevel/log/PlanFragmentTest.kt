/*
 * Robolectric tests of the weekly and monthly plan tabs. They cover listing a tab's plans with
 * their stake ranges, deleting one, reporting a new plan for a picked sub-project, and editing a
 * saved plan on ReportPlanActivity. Each test seeds the server's plan tables with plan or weekPlan
 * records, opens the log screen and reaches a tab's list through planList. deleteFirstThenReport
 * holds the delete-and-pick steps that the week and month tests share. Results are read from the
 * server's tables, whose numbers come back as Long, and from the adapter's rows after each reload.
 */
package com.zenvevel.log

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.log.LogTestHelper.AREAS
import com.zenvevel.log.LogTestHelper.area
import com.zenvevel.log.LogTestHelper.confirm
import com.zenvevel.log.LogTestHelper.main
import com.zenvevel.log.LogTestHelper.month
import com.zenvevel.log.LogTestHelper.pick
import com.zenvevel.log.LogTestHelper.pickerEntries
import com.zenvevel.log.LogTestHelper.row
import com.zenvevel.log.LogTestHelper.rows
import com.zenvevel.log.LogTestHelper.server
import com.zenvevel.log.LogTestHelper.subUnits
import com.zenvevel.log.LogTestHelper.text
import com.zenvevel.log.LogTestHelper.week
import com.zenvevel.log.entity.MonthlyPlanE
import com.zenvevel.log.entity.WeekPlanE
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import com.zenvevel.log.mvp.ui.activity.ReportPlanActivity
import com.zenvevel.log.mvp.ui.fragment.PlanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanFragmentTest {

    /**
     * A month plan of organ 1 dated this month, with one part from 1+100 to 1+200, length 100; the
     * list shows it as DK1+100一DK1+200.
     */
    private fun plan(id: Int, subUnit: Int, name: String) = """{"month_plan_id": $id, "organ_id_union": 1, "month_plan_date": "$month",
        "sub_unit_id": $subUnit, "sub_unit_name": "$name", "account_name": "张工", "month_plan_temp": "", "unit_proj_pile_prefix": "DK", "url": "",
        "month_plan_details": [{"build_part": "上台阶", "month_plan_detail_pile_start": "1+100", "month_plan_detail_pile_end": "1+200", "month_plan_detail_pile_length": "100"}]}"""

    /**
     * A week plan dated this week's Monday, with one 仰拱 part (type 3) from 1+100 to 1+130, length
     * 30.
     */
    private fun weekPlan(id: Int, subUnit: Int, name: String) = """{"week_plan_id": $id, "organ_id_union": 1, "week_plan_date": "$week",
        "sub_unit_id": $subUnit, "sub_unit_name": "$name", "account_name": "张工", "week_plan_temp": "", "unit_proj_pile_prefix": "DK", "url": "",
        "week_plan_details": [{"build_part": "仰拱", "build_part_type": 3, "week_plan_detail_pile_start": "1+100", "week_plan_detail_pile_end": "1+130", "week_plan_detail_pile_length": "30"}]}"""

    /** The plan list of the first area in the log tab at tab, once the tab is chosen. */
    private fun planList(activity: LogMainActivity, tab: Int): RefreshRecyclerView {
        // No PrivateAction rows are served, so all three tabs appear: tab 1 is the week plan and
        // tab 2 the month plan.
        val tabs = activity.findViewById<SlidingTabLayout>(R.id.mTabLayout)
        TestHelper.waitUntil { tabs.childCount == 3 }
        tabs.getChildAt(tab).performClick()
        // area waits until the tab's first area fragment has a view, so the list exists when it is
        // looked up.
        return area<PlanFragment>(activity, tab, 0).view!!.findViewById(R.id.listPlan)
    }

    /** Deletes the tab's first plan (of 右洞, of two), then reports 左洞 from the picker: the report screen's intent. */
    private fun deleteFirstThenReport(activity: Activity, list: RefreshRecyclerView, table: List<Map<String, Any>>, id: String): Intent {
        // Row 0 is the plan of 右洞, the first record served; its delete asks for confirmation
        // before anything is sent.
        row(list.recyclerView, 0).findViewById<View>(R.id.btnDelete).performClick()
        confirm(activity)
        // The list reloads after the delete, so a single remaining row means the server has
        // answered.
        TestHelper.waitUntil { rows<Any>(list).size == 1 }
        assertEquals("斜井", text(row(list.recyclerView, 0), R.id.tvProject))
        // Only the record with id 2 (斜井) is left in the server's table, and the table gives its id
        // back as Long.
        assertEquals(listOf(2L), table.map { it[id] })

        activity.findViewById<View>(R.id.btnReport).performClick()
        TestHelper.waitUntil { pickerEntries(activity).isNotEmpty() }
        // Plan tabs list only the sub-projects, without the progress tab's '现场情况'; 右洞 is marked
        // because subUnits sets its plan flags to 1.
        assertEquals(listOf("左洞", "右洞（已上报）"), pickerEntries(activity))
        // Entry 0 is 左洞, sub-project 10, which is not yet reported.
        pick(activity, 0)
        return shadowOf(activity).nextStartedActivity
    }

    @After
    fun close() = LogTestHelper.close()

    @Test
    fun theMonthsPlansShowAPlanIsDeletedAndAnotherReported() {
        // TunnelDateBuildPart gives sub-project 10 one part starting at 1+100, which becomes the
        // single row on the report screen.
        val server = server("""{"Organ": $AREAS, "TunnelMonthPlan": [${plan(1, 11, "右洞")}, ${plan(2, 12, "斜井")}], "TunnelSubUnitBuild": [${subUnits(month)}],
            "TunnelDateBuildPart": [{"sub_unit_id": 10, "unit_proj_pile_prefix": "DK", "build_parts": [{"build_part": "上台阶", "build_part_type": 1, "new_pile_start": "1+100", "new_pile_end": "1+100"}]}]}""")
        val activity = main().get()
        val list = planList(activity, 2)
        TestHelper.waitUntil { rows<MonthlyPlanE>(list).size == 2 }
        assertEquals("右洞", text(row(list.recyclerView, 0), R.id.tvProject))
        // Each row's part list is its own RecyclerView, so row lays it out too before its first
        // station is read.
        assertEquals("DK1+100一DK1+200", text(row(row(list.recyclerView, 0).findViewById(R.id.listPart), 0), R.id.tvStation))

        val intent = deleteFirstThenReport(activity, list, server.table("TunnelMonthPlan"), "month_plan_id")
        assertEquals(ReportPlanActivity::class.java.name, intent.component!!.className)
        // pageType is 0 for this new report; areaId 1 is the first area, and the date is the
        // current month.
        assertEquals(listOf(0, 1, 10, month), listOf(intent.getIntExtra("pageType", -1), intent.getIntExtra("areaId", 0), intent.getIntExtra("subProjectId", 0), intent.getStringExtra("date")))

        // The test starts the report screen itself from the captured intent, because Robolectric
        // only records started activities.
        val report = LogTestHelper.start(ReportPlanActivity::class.java, intent)
        val parts = report.findViewById<RecyclerView>(R.id.listPart)
        // The parts arrive asynchronously, so the test waits for the one row before typing.
        TestHelper.waitUntil { parts.adapter!!.itemCount == 1 }
        val length = row(parts, 0).findViewById<EditText>(R.id.etLength)
        length.requestFocus()
        length.setText("30")
        report.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { server.table("TunnelMonthPlan").size == 2 }
        // The new second record carries sub-project 10, this month's date and the typed length,
        // stored as the text "30".
        val saved = server.table("TunnelMonthPlan")[1]
        assertEquals(listOf(10L, month), listOf(saved["sub_unit_id"], saved["month_plan_date"]))
        @Suppress("UNCHECKED_CAST")
        assertEquals("30", (saved["month_plan_details"] as List<Map<String, Any>>)[0]["month_plan_detail_pile_length"])
        // The list reloads to two rows: 斜井 and the new 左洞 plan.
        TestHelper.waitUntil { rows<MonthlyPlanE>(list).size == 2 }
        activity.findViewById<View>(R.id.btnReport).performClick()
        // After its plan was saved, the picker marks 左洞 as reported too.
        assertEquals(listOf("左洞（已上报）", "右洞（已上报）"), pickerEntries(activity))
    }

    @Test
    fun aPlanIsEditedFromItsSavedStakesAndListedWithItsNewEnd() {
        // Only one plan is served; the edit needs neither sub-project nor parts tables.
        val server = server("""{"Organ": $AREAS, "TunnelMonthPlan": [${plan(1, 11, "右洞")}]}""")
        val activity = main().get()
        val list = planList(activity, 2)
        TestHelper.waitUntil { rows<MonthlyPlanE>(list).size == 1 }
        row(list.recyclerView, 0).findViewById<View>(R.id.btnEdit).performClick()
        val edit = LogTestHelper.start(ReportPlanActivity::class.java, shadowOf(activity).nextStartedActivity)
        val part = row(edit.findViewById(R.id.listPart), 0)
        // The edit screen fills the part from the saved record: start 1+100, end 1+200, length
        // 100.
        assertEquals(listOf("1+100", "1+200", "100"), listOf(R.id.tvStart, R.id.tvEnd, R.id.etLength).map { text(part, it) })
        part.findViewById<EditText>(R.id.etLength).run { requestFocus(); setText("30") }
        // The end is recomputed as start plus length: 1+100 plus 30 gives 1+130.
        assertEquals("1+130", text(part, R.id.tvEnd))
        // Keeps the object the list showed before saving, so that the reloaded row can be told
        // apart from it.
        val shown = rows<MonthlyPlanE>(list)[0]
        edit.findViewById<View>(R.id.btnRight).performClick()
        // the list's own answer (the edit screen got the shown plan itself, not a copy, in this test)
        TestHelper.waitUntil { rows<MonthlyPlanE>(list).singleOrNull()?.let { it !== shown } == true }
        assertEquals("DK1+100一DK1+130", text(row(row(list.recyclerView, 0).findViewById(R.id.listPart), 0), R.id.tvStation))
        // The edit updates the served record in place; no second record is added.
        assertEquals(1, server.table("TunnelMonthPlan").size)
    }

    @Test
    fun aWeekPlanIsEditedFromItsSavedStakesAndListedWithItsNewEnd() {
        val server = server("""{"Organ": $AREAS, "TunnelWeekPlan": [${weekPlan(1, 11, "右洞")}]}""")
        val activity = main().get()
        val list = planList(activity, 1)
        TestHelper.waitUntil { rows<WeekPlanE>(list).size == 1 }
        row(list.recyclerView, 0).findViewById<View>(R.id.btnEdit).performClick()
        val edit = LogTestHelper.start(ReportPlanActivity::class.java, shadowOf(activity).nextStartedActivity)
        // The edit title carries the plan's sub-project name, 右洞.
        assertEquals("修改右洞周计划", edit.title.toString())
        val part = row(edit.findViewById(R.id.listPart), 0)
        // The saved week stakes: 1+100 to 1+130, length 30.
        assertEquals(listOf("1+100", "1+130", "30"), listOf(R.id.tvStart, R.id.tvEnd, R.id.etLength).map { text(part, it) })
        // A length of 50 moves the end to 1+100 plus 50, that is 1+150.
        part.findViewById<EditText>(R.id.etLength).run { requestFocus(); setText("50") }
        edit.findViewById<View>(R.id.btnRight).performClick()
        // Waits on the reloaded entity's end stake, so the row checked below comes from the
        // server's answer.
        TestHelper.waitUntil { rows<WeekPlanE>(list).singleOrNull()?.week_plan_details?.single()?.week_plan_detail_pile_end == "1+150" }
        assertEquals("DK1+100一DK1+150", text(row(row(list.recyclerView, 0).findViewById(R.id.listPart), 0), R.id.tvStation))
        val saved = server.table("TunnelWeekPlan").single()
        // The edit kept id 1 and the week's Monday as its date.
        assertEquals(listOf(1L, week), listOf(saved["week_plan_id"], saved["week_plan_date"]))
    }

    @Test
    fun theWeeksPlansShowAPlanIsDeletedAndAnotherReportedForThisWeek() {
        // Sub-project 10 has two parts: 上台阶 from 1+100 and 仰拱 from 1+050.
        val server = server("""{"Organ": $AREAS, "TunnelWeekPlan": [${weekPlan(1, 11, "右洞")}, ${weekPlan(2, 12, "斜井")}], "TunnelSubUnitBuild": [${subUnits(week)}],
            "TunnelDateBuildPart": [{"sub_unit_id": 10, "unit_proj_pile_prefix": "DK", "build_parts": [{"build_part": "上台阶", "build_part_type": 1, "new_pile_start": "1+100", "new_pile_end": "1+100"},
            {"build_part": "仰拱", "build_part_type": 3, "new_pile_start": "1+050", "new_pile_end": "1+050"}]}]}""")
        val activity = main().get()
        val list = planList(activity, 1)
        TestHelper.waitUntil { rows<WeekPlanE>(list).size == 2 }
        val child = row(row(list.recyclerView, 0).findViewById(R.id.listPart), 0)
        // tvMonthlyPlan shows the part length with the unit 米 on the week tab as well.
        assertEquals(listOf("仰拱", "DK1+100一DK1+130", "30米"), listOf(text(child, R.id.tvPart), text(child, R.id.tvStation), text(child, R.id.tvMonthlyPlan)))

        val intent = deleteFirstThenReport(activity, list, server.table("TunnelWeekPlan"), "week_plan_id")
        // weekPlan's default of false makes true prove the extra was set; the date is the Monday
        // from LogTestHelper.week.
        assertEquals(listOf(0, true, 10, week), listOf(intent.getIntExtra("pageType", -1), intent.getBooleanExtra("weekPlan", false), intent.getIntExtra("subProjectId", 0), intent.getStringExtra("date")))

        val report = LogTestHelper.start(ReportPlanActivity::class.java, intent)
        // The new-report title is built from the picked sub-project's name.
        assertEquals("左洞周计划上报", report.title.toString())
        val parts = report.findViewById<RecyclerView>(R.id.listPart)
        TestHelper.waitUntil { parts.adapter!!.itemCount == 2 }
        // Only row 0 gets a length; row 1 is left untouched.
        row(parts, 0).findViewById<EditText>(R.id.etLength).run { requestFocus(); setText("30") }
        // the new end shows in the row typed in
        assertEquals(listOf("1+130", "1+050"), listOf(text(row(parts, 0), R.id.tvEnd), text(row(parts, 1), R.id.tvEnd)))
        report.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { server.table("TunnelWeekPlan").size == 2 }
        val saved = server.table("TunnelWeekPlan")[1]
        assertEquals(listOf(10L, week), listOf(saved["sub_unit_id"], saved["week_plan_date"]))
        @Suppress("UNCHECKED_CAST")
        val details = saved["week_plan_details"] as List<Map<String, Any>>
        // Only the part with a typed length is saved; the untouched 仰拱 part is left out of the
        // details.
        assertEquals(listOf(listOf("上台阶", "1+100", "1+130", "30")), details.map { d -> listOf("build_part", "week_plan_detail_pile_start", "week_plan_detail_pile_end", "week_plan_detail_pile_length").map { d[it] } })
        // The reloaded list holds 斜井 and then the new 左洞 plan, in that order.
        TestHelper.waitUntil { rows<WeekPlanE>(list).map { it.sub_unit_name } == listOf("斜井", "左洞") }
        activity.findViewById<View>(R.id.btnReport).performClick()
        assertEquals(listOf("左洞（已上报）", "右洞（已上报）"), pickerEntries(activity))
    }
}
