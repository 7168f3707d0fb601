/*
 * Checks the outbound-comparison tab: it lists this month's MaterialUsageRealStat rows and shows
 * usage quantities where the design tab shows design quantities. It also filters by a type or all
 * types and opens a row's outbound detail with pageType 2. The tables grant only the outbound
 * module.
 */
package com.zenvevel.material

import android.view.View
import android.widget.TextView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.MaterialTestHelper.festival
import com.zenvevel.material.MaterialTestHelper.fragment
import com.zenvevel.material.MaterialTestHelper.grants
import com.zenvevel.material.MaterialTestHelper.names
import com.zenvevel.material.MaterialTestHelper.offered
import com.zenvevel.material.MaterialTestHelper.pick
import com.zenvevel.material.MaterialTestHelper.row
import com.zenvevel.material.MaterialTestHelper.settle
import com.zenvevel.material.MaterialTestHelper.text
import com.zenvevel.material.mvp.ui.activity.DesignComparisonDetailActivity
import com.zenvevel.material.mvp.ui.fragment.OutboundComparisonFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutboundComparisonFragmentTest {

    /**
     * Row 3 is dated 2020-01, so the default month filter keeps it out; the sort table gives the
     * type choices.
     */
    private val tables = """"PrivateAction": [${grants("MaterialOutboundComparison")}],
        "MaterialManagementMaterialInformationSortSelect": [{"material_information": "钢筋"}, {"material_information": "水泥"}],
        "MaterialUsageRealStat": [${row(1, "钢筋")}, ${row(2, "水泥")}, ${row(3, "钢筋", month = "2020-01")}]"""

    @Test
    fun listsThisMonthAndFiltersByTypeOrAll() {
        val activity = festival("{$tables}")
        val list = fragment<OutboundComparisonFragment>(activity)
        TestHelper.waitUntil { names(list) == listOf("材料1", "材料2") }
        // The quantity label reads as outbound quantity, and the first row shows 3, row 1's
        // usage_statistics_quantity of 1*3.
        assertEquals(activity.getString(R.string.material_outbound_quantity), text(list, R.id.tvDesignQuantityDesc))
        assertEquals("3", text(list, R.id.tvDesignQuantity))
        // settle lets the list's loads finish before the type click.
        settle()
        list.view!!.findViewById<View>(R.id.rlMaterial).performClick()
        assertEquals(listOf("全部类别", "钢筋", "水泥"), offered(activity))
        // Position 1 is 钢筋, after 全部类别; row 3 is also 钢筋 but stays out of month.
        pick(activity, 1)
        TestHelper.waitUntil { names(list) == listOf("材料1") }
        list.view!!.findViewById<View>(R.id.rlMaterial).performClick()
        pick(activity, 0)
        TestHelper.waitUntil { names(list).size == 2 }
        // Position 0 puts 全部类别 back in the type label.
        assertEquals("全部类别", text(list, R.id.tvMaterial))
    }

    @Test
    fun rowOpensItsOutboundDetail() {
        val activity = festival("{$tables}")
        val list = fragment<OutboundComparisonFragment>(activity)
        TestHelper.waitUntil { names(list).size == 2 }
        val rows = list.view!!.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // pageType 2 marks the outbound detail.
        assertEquals(2, intent.getIntExtra("pageType", 0))
        val detail = Robolectric.buildActivity(DesignComparisonDetailActivity::class.java, intent).setup().get()
        fun shown(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(detail.getString(R.string.material_outbound_comparison_detail), detail.title)
        // Row 2 shows usage 6 (2*3), total 300 from total_usage_statistics_quantity, and the
        // outbound label.
        assertEquals(listOf("材料2", "6", "300", detail.getString(R.string.material_outbound_quantity_1)),
            listOf(R.id.tvName, R.id.tvDesignQuantity, R.id.tvCumulativeDesignQuantity, R.id.tvDesignQuantityDesc).map { shown(it) })
    }
}
