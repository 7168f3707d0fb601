package com.zenvevel.quality

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.quality.QualityTestHelper.track
import com.zenvevel.quality.QualityTestHelper.ORGANS
import com.zenvevel.quality.QualityTestHelper.disclosure
import com.zenvevel.quality.QualityTestHelper.fragment
import com.zenvevel.quality.QualityTestHelper.home
import com.zenvevel.quality.QualityTestHelper.list
import com.zenvevel.quality.QualityTestHelper.loaded
import com.zenvevel.quality.QualityTestHelper.pick
import com.zenvevel.quality.QualityTestHelper.row
import com.zenvevel.quality.QualityTestHelper.rows
import com.zenvevel.quality.QualityTestHelper.scrollToEnd
import com.zenvevel.quality.QualityTestHelper.server
import com.zenvevel.quality.QualityTestHelper.text
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.mvp.ui.activity.TechnicalAddActivity
import com.zenvevel.quality.mvp.ui.activity.TechnicalDetailActivity
import com.zenvevel.quality.mvp.ui.fragment.TechnicalFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TechnicalFragmentTest {

    @After
    fun closeActivities() = QualityTestHelper.closeAll()

    private fun themes(page: View) = rows<TechnologyClarificationE>(list(page)).map { it.quality_disclosure_theme }

    @Test
    fun listsDisclosuresPagedAndARowOpensItsDetail() {
        // Seeds 25 records with organ_id alternating between 2 and 1 (it % 2 + 1), so that a first
        // page of 20 leaves 5 for the next.
        server("""{"QualityDisclosure": [${(1..25).joinToString { disclosure(it, "交底$it", """, "organ_id": ${it % 2 + 1}""") }}]}""")
        val activity = home()
        val page = fragment<TechnicalFragment>(activity).view!!
        TestHelper.waitUntil { themes(page).size == 20 }
        // The list loads once when set up and again when first shown. Waiting for both to end
        // keeps a late first-page load from landing after the scroll.
        loaded(page)
        // Reaching the end asks for the next page, which appends records 21 to 25.
        scrollToEnd(list(page))
        TestHelper.waitUntil { themes(page).size == 25 }
        assertEquals("交底25", themes(page).last())

        // Position 1 is the second record, so the detail gets "交底2" in its extra.
        row(list(page), 1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TechnicalDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("交底2", detail.getParcelableExtra<TechnologyClarificationE>("clarificationE")!!.quality_disclosure_theme)
    }

    @Test
    fun filtersByWorkAreaAndDateRange() {
        server("""{$ORGANS, "QualityDisclosure": [
            ${disclosure(1, "A", """, "organ_id": 1, "quality_disclosure_start": "2024-05-03"""")},
            ${disclosure(2, "B", """, "organ_id": 2, "quality_disclosure_start": "2024-05-03"""")},
            ${disclosure(3, "C", """, "organ_id": 2, "quality_disclosure_start": "2024-06-01"""")}]}""")
        val activity = home()
        val fragment = fragment<TechnicalFragment>(activity)
        val page = fragment.view!!

        page.findViewById<View>(R.id.rlSection).performClick()
        // Row 0 of this dialog is all work areas, so position 2 is 二工区, id 2, which leaves B and
        // C.
        pick(activity, 2) // after "all work areas"
        assertEquals("二工区", text(page, R.id.tvSection))
        TestHelper.waitUntil { themes(page) == listOf("B", "C") }

        page.findViewById<View>(R.id.llRangeDate).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name, chooser.intent.component!!.className)
        // The date chooser answers with a Pair of start and end. The range 2024-05-03 to
        // 2024-05-10 keeps B and drops C, which starts on 2024-06-01.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2024-05-03", "2024-05-10")))
        TestHelper.waitUntil { themes(page) == listOf("B") }
        assertEquals("2024-05-03", text(page, R.id.tvStartDate))
        assertEquals("2024-05-10", text(page, R.id.tvEndDate))
    }

    @Test
    fun anAddedDisclosureReachesTheServerAndTheList() {
        val server = server("""{$ORGANS, "QualityDisclosure": [${disclosure(1, "交底1")}]}""")
        val activity = home()
        val page = fragment<TechnicalFragment>(activity).view!!
        TestHelper.waitUntil { themes(page) == listOf("交底1") }

        page.findViewById<View>(R.id.btnAdd).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TechnicalAddActivity::class.java.name, intent.component!!.className)
        val add = track(Robolectric.buildActivity(TechnicalAddActivity::class.java, intent).setup()).get()
        add.findViewById<EditText>(R.id.etTheme).setText("桩基交底")
        add.findViewById<EditText>(R.id.etContent).setText("桩长12米")
        add.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(add.getString(R.string.quality_select_work_area), ShadowToast.getTextOfLatestToast())

        add.findViewById<View>(R.id.rlSection).performClick()
        // The add screen's dialog has no "all" row, so position 1 is 二工区, stored as organ_id_union
        // 2.
        pick(add, 1)
        add.findViewById<View>(R.id.btnSubmit).performClick()
        TestHelper.waitUntil { add.isFinishing }
        val record = server.table("QualityDisclosure").last()
        assertEquals("桩基交底", record["quality_disclosure_theme"])
        assertEquals(2L, (record["organ_id_union"] as Number).toLong())
        // The add screen fills in the date field itself, and the server gets exactly its text.
        assertEquals(text(add, R.id.etDate), record["quality_disclosure_date"])
        // The new disclosure is appended after the one that was seeded.
        TestHelper.waitUntil { themes(page) == listOf("交底1", "桩基交底") }
    }
}
