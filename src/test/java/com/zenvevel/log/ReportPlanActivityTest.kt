/*
 * Drives the monthly plan report screen against a fake server seeded through LogTestHelper. It
 * waits for the seeded part row, corrects the row's start stake on the keypad, types a length and
 * saves. The saved TunnelMonthPlan record is then read back from the server to check that the end
 * was derived from the corrected start and the length.
 */
package com.zenvevel.log

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.log.LogTestHelper.keypad
import com.zenvevel.log.LogTestHelper.month
import com.zenvevel.log.LogTestHelper.row
import com.zenvevel.log.LogTestHelper.server
import com.zenvevel.log.LogTestHelper.text
import com.zenvevel.log.mvp.ui.activity.ReportPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportPlanActivityTest {

    @Test
    fun aRowsStartIsCorrectedOnTheKeypadAndSavedWithTheEndItsLengthReaches() {
        // Both of the part's stakes are 1+100, inside the sub-project's range of 1+000 to 2+000.
        val server = server("""{"TunnelMonthPlan": [], "TunnelDateBuildPart": [{"sub_unit_id": 10, "sub_unit_pile_start": "1+000", "sub_unit_pile_end": "2+000",
            "unit_proj_pile_prefix": "DK", "build_parts": [{"build_part": "上台阶", "build_part_type": 1, "new_pile_start": "1+100", "new_pile_end": "1+100"}]}]}""")
        val report = LogTestHelper.start(ReportPlanActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportPlanActivity::class.java)
            .putExtra("pageType", 0).putExtra("areaId", 1).putExtra("subProjectId", 10).putExtra("subProjectName", "左洞").putExtra("date", month))
        val parts = report.findViewById<RecyclerView>(R.id.listPart)
        // The list fills asynchronously, so the row is not touched until it appears.
        TestHelper.waitUntil { parts.adapter!!.itemCount == 1 }
        row(parts, 0).findViewById<View>(R.id.btnCorrect).performClick()
        // 2+500 lies beyond the range end of 2+000.
        keypad(report, "2", "500")
        // A stake outside the sub-project's range is refused with the app's tip
        TestHelper.waitUntil { TestHelper.texts(report).contains("桩号不在标段范围内") }
        // The refused correction leaves the seeded start in place.
        assertEquals("1+100", text(row(parts, 0), R.id.tvStart))
        row(parts, 0).findViewById<View>(R.id.btnCorrect).performClick()
        keypad(report, "1", "200")
        assertEquals("1+200", text(row(parts, 0), R.id.tvStart))
        // From the start 1+200, a length of 30 reaches 1+230, which is the end the saved detail
        // must carry.
        row(parts, 0).findViewById<EditText>(R.id.etLength).run { requestFocus(); setText("30") }
        report.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { server.table("TunnelMonthPlan").size == 1 }
        @Suppress("UNCHECKED_CAST")
        val detail = (server.table("TunnelMonthPlan")[0]["month_plan_details"] as List<Map<String, Any>>)[0]
        assertEquals(listOf("1+200", "1+230", "30"), listOf("month_plan_detail_pile_start", "month_plan_detail_pile_end", "month_plan_detail_pile_length").map { detail[it] })
    }
}
