/*
 * Exercises the daily progress report screen against a fake server seeded with LogTestHelper's
 * part JSON and inline tables. Each test starts the activity with extras for a new report
 * (pageType 0) or for editing a saved one (pageType 1). It waits for the single part row to be
 * built into buildPartLayout, then drives pickers, the keypad or the length field. Finally it
 * checks either the views or what the server stored. In the two saving tests, the save is observed
 * through an EventBus subscriber on the update_progress_list tag, registered just before the save
 * click and unregistered once the event has arrived.
 */
package com.zenvevel.log

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.log.LogTestHelper.answered
import com.zenvevel.log.LogTestHelper.keypad
import com.zenvevel.log.LogTestHelper.parts
import com.zenvevel.log.LogTestHelper.pick
import com.zenvevel.log.LogTestHelper.report
import com.zenvevel.log.LogTestHelper.row
import com.zenvevel.log.LogTestHelper.server
import com.zenvevel.log.LogTestHelper.text
import com.zenvevel.log.LogTestHelper.today
import com.google.gson.Gson
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.LogReportEvent
import com.zenvevel.log.entity.RockAlter
import com.zenvevel.log.mvp.ui.activity.ReportProgressActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@RunWith(RobolectricTestRunner::class)
class ReportProgressActivityTest {

    /** A material of lining type S5b for the part type 1. */
    private val material = """{"material_management_lining_type": "S5b", "build_part_type": 1, "material_information_id": 3, "material_information_name": "水泥",
        "material_information_unit": "t", "material_information_specification": "P.O42.5", "material_management_lining_id": 7,
        "material_management_lining_remarks": "", "material_management_lining_usage": "2", "tunnel_part_type": 1, "unit_proj_id_union": 5,
        "material_management_lining_remake_switch": 0, "material_management_sub_lining_id": 0}"""

    @Test
    fun aDaysProgressIsReportedWithItsPartAndRockLevels() {
        // report(1) puts one saved report in TunnelDailyBuild before the new one is sent, which is
        // why the new record is read at index 1 below.
        val server = server("""{"TunnelDateBuildPartAndMaterial": [$parts], "TunnelDailyBuild": [${report(1)}],
            "TunnelRockType": [{"tunnel_rock_type": "III"}, {"tunnel_rock_type": "IV"}]}""")
        val activity = LogTestHelper.start(ReportProgressActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportProgressActivity::class.java)
            .putExtra("pageType", 0).putExtra("areaId", 1).putExtra("subProjectId", 10).putExtra("unitProjectId", 5)
            .putExtra("subProjectName", "左洞").putExtra("date", today))
        val partLayout = activity.findViewById<LinearLayout>(R.id.buildPartLayout)
        // The part row appears asynchronously, so the test waits for it before reading it.
        TestHelper.waitUntil { partLayout.childCount == 1 }
        val part = partLayout.getChildAt(0)
        assertEquals("上台阶", text(part, R.id.tvPart))

        // A rock change row's old level, picked before the levels are loaded, goes to that row
        val rockList = activity.findViewById<RecyclerView>(R.id.listLevel)
        row(rockList, 0).findViewById<View>(R.id.tvRockLevelOld).performClick()
        // The picker offers the two seeded rock types in server order.
        TestHelper.waitUntil { LogTestHelper.pickerEntries(activity) == listOf("III", "IV") }
        pick(activity, 1)
        @Suppress("UNCHECKED_CAST")
        assertEquals("IV", (rockList.adapter as BaseQuickAdapter<RockAlter, *>).data[0].rock_alter_src)
        // The part's own rock level is still empty, so the pick went to the rock change row only.
        assertEquals("", text(part, R.id.tvRockLevel))

        part.findViewById<View>(R.id.tvRockLevel).performClick()
        pick(activity, 0)
        assertEquals("III", text(part, R.id.tvRockLevel))
        // The part starts at 1+100, so a length of 5 gives the end 1+105.
        part.findViewById<EditText>(R.id.etLength).setText("5")
        assertEquals("1+105", text(part, R.id.tvEnd))

        val posted = mutableListOf<LogReportEvent>()
        // The subscriber is an anonymous object whose annotated method receives events posted with
        // this tag.
        val list = object {
            @Subscriber(tag = "update_progress_list")
            fun onReport(e: LogReportEvent) { posted.add(e) }
        }
        EventBus.getDefault().register(list)
        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { posted.isNotEmpty() }
        // Unregistering keeps this object from outliving the test on the shared default bus.
        EventBus.getDefault().unregister(list)
        // A new report answers with true as the event's second value.
        assertEquals(LogReportEvent(1, true), posted[0])
        val saved = server.table("TunnelDailyBuild")[1]
        // The rock change row holding only an old level is expected to be left out, so rock_alters
        // is saved empty.
        assertEquals(listOf(10L, today, emptyList<Any>()), listOf(saved["sub_unit_id"], saved["daily_build_date"], saved["rock_alters"]))
        @Suppress("UNCHECKED_CAST")
        val detail = (saved["build_details"] as List<Map<String, Any>>)[0]
        assertEquals(listOf("1+100", "1+105", "5", "III"), listOf(detail["daily_detail_pile_start"], detail["daily_detail_pile_end"], detail["daily_detail_pile_length"], detail["daily_build_rock"]))
    }

    @Test
    fun aSavedReportIsEditedAndUpdated() {
        val server = server("""{"TunnelDateBuildPartAndMaterial": [$parts], "TunnelDailyBuild": [${report(1)}]}""")
        // The same JSON that seeds the server is parsed into the entity the edit screen receives,
        // so screen and server start from one record.
        val saved = Gson().fromJson(report(1), DailyProgressE::class.java)
        val activity = LogTestHelper.start(ReportProgressActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportProgressActivity::class.java)
            .putExtra("pageType", 1).putExtra("areaId", 1).putExtra("dailyProgressE", saved))
        val partLayout = activity.findViewById<LinearLayout>(R.id.buildPartLayout)
        TestHelper.waitUntil { partLayout.childCount == 1 }
        val part = partLayout.getChildAt(0)
        // The edit screen shows the saved detail: 1+100 to 1+103, length 3, rock IV.
        assertEquals(listOf("1+100", "1+103", "3", "IV"), listOf(R.id.tvStart, R.id.tvEnd, R.id.etLength, R.id.tvRockLevel).map { text(part, it) })
        @Suppress("UNCHECKED_CAST")
        assertEquals("V", (activity.findViewById<RecyclerView>(R.id.listLevel).adapter as BaseQuickAdapter<RockAlter, *>).data[0].rock_alter_dst)

        // Changing the length from 3 to 4 moves the end from 1+103 to 1+104.
        part.findViewById<EditText>(R.id.etLength).setText("4")
        val posted = mutableListOf<LogReportEvent>()
        val list = object {
            @Subscriber(tag = "update_progress_list")
            fun onReport(e: LogReportEvent) { posted.add(e) }
        }
        EventBus.getDefault().register(list)
        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { posted.isNotEmpty() }
        EventBus.getDefault().unregister(list)
        // An update answers with false, unlike the true of a new report.
        assertEquals(LogReportEvent(1, false), posted[0])
        // The record is updated in place, so the table still holds one row.
        assertEquals(1, server.table("TunnelDailyBuild").size)
        @Suppress("UNCHECKED_CAST")
        val detail = (server.table("TunnelDailyBuild")[0]["build_details"] as List<Map<String, Any>>)[0]
        assertEquals(listOf("1+104", "4"), listOf(detail["daily_detail_pile_end"], detail["daily_detail_pile_length"]))
    }

    @Test
    fun supportAndLiningArePickedAndTheLiningsMaterialsListed() {
        // The pickers list support methods and lining sorts in seeded order, and the one material
        // is tied to lining type S5b and part type 1.
        server("""{"TunnelDateBuildPartAndMaterial": [$parts], "TunnelSupport": [{"tunnel_support": "锚喷"}, {"tunnel_support": "钢拱架"}],
            "TunnelLiningSort": [{"tunnel_lining_sort": "S4a"}, {"tunnel_lining_sort": "S5b"}],
            "MaterialManagementLiningList": [$material]}""")
        val activity = LogTestHelper.start(ReportProgressActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportProgressActivity::class.java)
            .putExtra("pageType", 0).putExtra("areaId", 1).putExtra("subProjectId", 10).putExtra("unitProjectId", 5).putExtra("date", today))
        val partLayout = activity.findViewById<LinearLayout>(R.id.buildPartLayout)
        TestHelper.waitUntil { partLayout.childCount == 1 }
        val part = partLayout.getChildAt(0)
        part.findViewById<View>(R.id.tvSupportMethod).performClick()
        TestHelper.waitUntil { LogTestHelper.pickerEntries(activity) == listOf("锚喷", "钢拱架") }
        pick(activity, 1)
        assertEquals("钢拱架", text(part, R.id.tvSupportMethod))

        part.findViewById<View>(R.id.tvLiningType).performClick()
        TestHelper.waitUntil { LogTestHelper.pickerEntries(activity) == listOf("S4a", "S5b") }
        // Choosing S5b, the second entry, is expected to bring up the materials for that lining
        // type.
        pick(activity, 1)
        val materials = part.findViewById<RecyclerView>(R.id.listMaterial)
        TestHelper.waitUntil { materials.adapter!!.itemCount == 1 }
        // A material row shows its name followed by the specification in parentheses.
        assertEquals("水泥(P.O42.5)", text(row(materials, 0), R.id.tvMaterialName))
    }

    @Test
    fun aPartsStakesAreCorrectedOnTheKeypadAndTheNewStakesRockAndMaterialsShown() {
        // TunnelJudgedPile judges each stake: 1+100 as rock IV with no materials, and 1+200 as
        // rock V with the S5b material. What the part shows after the correction therefore tells
        // which stake was used.
        server("""{"TunnelDateBuildPartAndMaterial": [$parts], "MaterialManagementLiningList": [$material],
            "TunnelJudgedPile": [{"pile": "1+100", "build_part_type": 1, "sub_unit_id": 10, "rock": "IV", "materials": []},
                                 {"pile": "1+200", "build_part_type": 1, "sub_unit_id": 10, "rock": "V", "materials": [$material]}]}""")
        val activity = LogTestHelper.start(ReportProgressActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportProgressActivity::class.java)
            .putExtra("pageType", 0).putExtra("areaId", 1).putExtra("subProjectId", 10).putExtra("unitProjectId", 5).putExtra("date", today)) as ReportProgressActivity
        val partLayout = activity.findViewById<LinearLayout>(R.id.buildPartLayout)
        TestHelper.waitUntil { partLayout.childCount == 1 }
        val part = partLayout.getChildAt(0)
        // The correct button opens the dialog whose two stake fields, exposed on the activity,
        // each take their value from the keypad.
        part.findViewById<View>(R.id.btnCorrect).performClick()
        activity.tvStakeStart!!.performClick()
        keypad(activity, "1", "200")
        activity.tvStakeEnd!!.performClick()
        keypad(activity, "2", "500")
        // A stake outside the sub-project's range is refused with a tip
        TestHelper.waitUntil { TestHelper.texts(activity).contains("桩号不在标段范围内") }
        // The refused end stays empty, while the accepted start keeps 1+200.
        assertEquals(listOf("1+200", ""), listOf(activity.tvStakeStart!!.text.toString(), activity.tvStakeEnd!!.text.toString()))
        activity.tvStakeEnd!!.performClick()
        // The end 1+205 is in range, and the submit button sits in the grandparent view of the
        // start field.
        keypad(activity, "1", "205")
        (activity.tvStakeStart!!.parent.parent as View).findViewById<View>(R.id.btnSubmit).performClick()

        // The part's rock changes to V only once the new start has been judged, and the test also
        // waits for answered before reading the other fields.
        TestHelper.waitUntil { text(part, R.id.tvRockLevel) == "V" && answered(activity) }
        // From 1+200 to 1+205 the length is 5, and the lining type S5b comes with the judgment of
        // 1+200.
        assertEquals(listOf("1+200", "1+205", "5", "S5b"), listOf(R.id.tvStart, R.id.tvEnd, R.id.etLength, R.id.tvLiningType).map { text(part, it) })
        assertEquals("水泥(P.O42.5)", text(row(part.findViewById(R.id.listMaterial), 0), R.id.tvMaterialName))
    }
}
