/*
 * Tests the unit chooser against an OrganTree table. Confirming with nothing chosen is refused
 * with a toast. After the first node is expanded and row 2 is selected, confirming returns that
 * unit as an ArrayList<OrgEntity> under "data" with RESULT_OK and finishes the activity.
 */
package com.zenvevel.person

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.PersonTestHelper.TREE
import com.zenvevel.person.PersonTestHelper.row
import com.zenvevel.person.PersonTestHelper.rows
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrgChooseActivityTest {

    @Test
    fun picksAUnitFromTheTreeAndReturnsIt() {
        TestHelper.server("""{"OrganTree": $TREE}""")
        val activity = Robolectric.buildActivity(OrgChooseActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.orgList)
        TestHelper.waitUntil { rows<OrgEntity>(list).isNotEmpty() }
        activity.findViewById<View>(R.id.btnRight).performClick()
        // No unit is selected yet, so confirm only shows this prompt and returns nothing.
        assertEquals("选择单位", ShadowToast.getTextOfLatestToast())

        row(list, 0).findViewById<View>(R.id.icon).performClick()
        // Row 2 exists only after the expansion above; it holds organ 3.
        row(list, 2).performClick()
        assertTrue(row(list, 2).isSelected)
        // The chooser hides the headcount that the home tree shows.
        assertEquals(View.GONE, row(list, 2).findViewById<View>(R.id.tvCount).visibility)
        activity.findViewById<View>(R.id.btnRight).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("UNCHECKED_CAST")
        val chosen = shadowOf(activity).resultIntent.getSerializableExtra("data") as ArrayList<OrgEntity>
        assertEquals(listOf(3), chosen.map { it.node.organ_id })
        assertTrue(activity.isFinishing)
    }
}
