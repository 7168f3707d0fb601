/*
 * Robolectric tests of the technology screen, each seeding the server with its own JSON records
 * first. One test follows the main grid's second tile into TechnologyActivity and expects only the
 * archive tab when the grants are QualityDoc and Organ queries. The other opens the screen through
 * home() and checks both tabs, when the work-area filter shows, and that picking a work area
 * narrows the archive rows. Tabs and rows arrive asynchronously, so every check waits with
 * TestHelper.waitUntil first.
 */
package com.zenvevel.quality

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.zenvevel.quality.QualityTestHelper.track
import com.zenvevel.quality.QualityTestHelper.ORGANS
import com.zenvevel.quality.QualityTestHelper.doc
import com.zenvevel.quality.QualityTestHelper.fragment
import com.zenvevel.quality.QualityTestHelper.home
import com.zenvevel.quality.QualityTestHelper.list
import com.zenvevel.quality.QualityTestHelper.pick
import com.zenvevel.quality.QualityTestHelper.rows
import com.zenvevel.quality.QualityTestHelper.server
import com.zenvevel.quality.QualityTestHelper.text
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.mvp.ui.activity.TechnologyActivity
import com.zenvevel.quality.mvp.ui.fragment.TechnologyArchiveFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TechnologyActivityTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so screens from one test are
     * handed to closeAll before the next.
     */
    @After
    fun closeActivities() = QualityTestHelper.closeAll()

    /**
     * Reads each direct child of the tab layout as a TextView; an empty list means the tabs are
     * not built yet, which is what the first test waits on.
     */
    private fun tabs(activity: TechnologyActivity): List<String> {
        val tabLayout = activity.findViewById<SlidingTabLayout>(R.id.tabLayout)
        return (0 until tabLayout.childCount).map { (tabLayout.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun theGridTileOpensQualityWithOnlyThePermittedTabs() {
        // Only two query grants and no documents; the single archive tab asserted below is
        // expected from exactly this grant set.
        server("""{"PrivateAction": [{"account_id": 1, "key": "QualityDoc", "module": "query"},
            {"account_id": 1, "key": "Organ", "module": "query"}]}""")
        val main = track(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        val grid = main.findViewById<RecyclerView>(com.zenvevel.lxk3project.R.id.listView)
        // A RecyclerView has no view holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null and the !! would fail.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Adapter position 1, the second tile, is the one asserted to start TechnologyActivity.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The start may come later, so peek (which does not consume) until it appears, then take
        // it with nextStartedActivity.
        TestHelper.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TechnologyActivity::class.java.name, intent.component!!.className)

        // Builds the screen from the exact intent the tile produced, so any extras the tile adds
        // reach it.
        val activity = track(Robolectric.buildActivity(TechnologyActivity::class.java, intent).setup()).get()
        TestHelper.waitUntil { tabs(activity).isNotEmpty() }
        assertEquals(listOf(activity.getString(R.string.quality_technical_archive)), tabs(activity))
        // The archive alone is the first tab: its work-area filter shows
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutSection).visibility)
    }

    @Test
    fun bothTabsAndTheWorkAreaPickedFiltersTheArchive() {
        // The two documents differ only in organ_id_union, 1 and 2, so each work-area pick should
        // leave exactly one of them.
        server("""{$ORGANS, "QualityDoc": [${doc(1, "JS-001", extra = """, "organ_id_union": 1""")},
            ${doc(2, "JS-002", extra = """, "organ_id_union": 2""")}]}""")
        val activity = home()
        // With no PrivateAction table in these records, both tabs are expected.
        TestHelper.waitUntil { tabs(activity).size == 2 }
        assertEquals(listOf("技术交底", "技术档案"), tabs(activity))
        // The work-area filter is hidden on the first tab and shown once the archive tab at index
        // 1 is clicked.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutSection).visibility)

        (activity.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1)).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutSection).visibility)
        // The archive's RecyclerView is taken once and re-read after each filter change.
        val archive = list(fragment<TechnologyArchiveFragment>(activity).view!!)

        activity.findViewById<View>(R.id.layoutSection).performClick()
        // Index 1 is the second work area; the expected JS-002 is the document with organ_id_union
        // 2.
        pick(activity, 1)
        assertEquals("二工区", text(activity, R.id.tvSection))
        TestHelper.waitUntil { rows<TechnologyDocE>(archive).map { it.doc_number } == listOf("JS-002") }

        activity.findViewById<View>(R.id.layoutSection).performClick()
        // Index 0 brings back the first work area, leaving only JS-001 with organ_id_union 1.
        pick(activity, 0)
        TestHelper.waitUntil { rows<TechnologyDocE>(archive).map { it.doc_number } == listOf("JS-001") }
    }
}
