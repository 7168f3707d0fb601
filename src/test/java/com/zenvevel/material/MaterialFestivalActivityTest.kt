/*
 * Checks that the material tab screen shows a tab for each comparison module account 1 may query
 * and opens on the asked position. When no module is allowed, the screen closes with the query
 * tip.
 */
package com.zenvevel.material

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.widget.tabLayout.SlidingTabLayout
import com.zenvevel.material.MaterialTestHelper.festival
import com.zenvevel.material.MaterialTestHelper.fragment
import com.zenvevel.material.MaterialTestHelper.grants
import com.zenvevel.material.mvp.ui.fragment.OutboundComparisonFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MaterialFestivalActivityTest {

    /**
     * Reads the tab titles, casting each child of the tab layout to TextView.
     */
    private fun tabs(tabLayout: SlidingTabLayout) = (0 until tabLayout.childCount).map { (tabLayout.getChildAt(it) as TextView).text.toString() }

    @Test
    fun showsOnlyThePermittedTabsOnTheAskedOne() {
        val both = festival("""{"PrivateAction": [${grants("MaterialDesignComparison", "MaterialOutboundComparison")}]}""", position = 1)
        val tabLayout = both.findViewById<SlidingTabLayout>(R.id.tabLayout)
        TestHelper.waitUntil { tabLayout.childCount == 2 }
        assertEquals(listOf("设计对比", "出库对比"), tabs(tabLayout))
        // Asked for position 1 with both tabs shown, the outbound tab is current and the pager
        // follows.
        assertEquals(1, tabLayout.currentTab)
        assertEquals(1, both.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // The outbound fragment must also be created with a view; otherwise the wait inside
        // fragment never succeeds.
        fragment<OutboundComparisonFragment>(both)

        val one = festival("""{"PrivateAction": [${grants("MaterialOutboundComparison")}]}""", position = 1)
        val oneTabs = one.findViewById<SlidingTabLayout>(R.id.tabLayout)
        TestHelper.waitUntil { oneTabs.childCount == 1 }
        assertEquals(listOf("出库对比"), tabs(oneTabs))
        // With only one tab, the asked position 1 falls back to tab 0.
        assertEquals(0, oneTabs.currentTab)
    }

    @Test
    fun closesWithATipWhenNoTabIsPermitted() {
        // MaterialStat grants neither comparison module.
        val none = festival("""{"PrivateAction": [${grants("MaterialStat")}]}""")
        TestHelper.waitUntil { none.isFinishing }
        assertEquals(PermissionOperateUtil.Action.QUERY.tip, ShadowToast.getTextOfLatestToast())
    }
}
