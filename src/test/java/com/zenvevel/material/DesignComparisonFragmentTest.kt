/*
 * Checks the design-comparison tab of the material tab screen: the rows shown for this month,
 * paging by 20, retrying a failed page, the type, model, month and status filters, and opening a
 * row's detail. Each test builds the server tables as JSON from MaterialTestHelper.row and grants,
 * opens the tab screen through festival, and reads the shown rows back through names. The
 * assertions are therefore on names such as 材料1 for id 1. settle runs before any filter click or
 * loadMore so that the first loads are over.
 */
package com.zenvevel.material

import android.view.View
import android.widget.TextView
import com.zenvevel.common.TestHelper
import com.zenvevel.material.MaterialTestHelper.adapter
import com.zenvevel.material.MaterialTestHelper.festival
import com.zenvevel.material.MaterialTestHelper.fragment
import com.zenvevel.material.MaterialTestHelper.grants
import com.zenvevel.material.MaterialTestHelper.names
import com.zenvevel.material.MaterialTestHelper.offered
import com.zenvevel.material.MaterialTestHelper.pick
import com.zenvevel.material.MaterialTestHelper.pickMonth
import com.zenvevel.material.MaterialTestHelper.row
import com.zenvevel.material.MaterialTestHelper.settle
import com.zenvevel.material.MaterialTestHelper.text
import com.zenvevel.material.MaterialTestHelper.thisMonth
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.ui.activity.DesignComparisonDetailActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.mvp.ui.fragment.DesignComparisonFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DesignComparisonFragmentTest {

    /**
     * Grants account 1 both comparison keys, and festival signs in account 1, so the tab screen
     * holds this fragment.
     */
    private val access = """"PrivateAction": [${grants("MaterialDesignComparison", "MaterialOutboundComparison")}]"""

    /**
     * The more argument is pasted after the rows array inside the same JSON object, so it must
     * begin with a comma, as the filter tests' extra tables do.
     */
    private fun open(rows: String, more: String = ""): Pair<androidx.fragment.app.FragmentActivity, DesignComparisonFragment> {
        val activity = festival("""{$access, "MaterialPlanRealStat": [$rows] $more}""")
        return activity to fragment(activity)
    }

    @Test
    fun listsThisMonthsMaterials() {
        // Row 2 is dated 2020-01 and drops out because the default filter is this month; row 3 has
        // another type but stays, since no type is chosen yet.
        val (_, list) = open("${row(1, "钢筋")}, ${row(2, "钢筋", month = "2020-01")}, ${row(3, "水泥")}")
        TestHelper.waitUntil { names(list) == listOf("材料1", "材料3") }
        assertEquals(thisMonth, text(list, R.id.tvDate))
        // The value "100" is row's default plan_dosage.
        assertEquals("100", (adapter(list).data[0] as DesignComparisonE).plan_dosage)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // 25 rows of one type: the first load shows 20, and loadMore brings the last 5, ending
        // with 材料25.
        val (_, list) = open((1..25).joinToString(",") { row(it, "钢筋") })
        TestHelper.waitUntil { names(list).size == 20 }
        settle()
        list.view!!.findViewById<RefreshRecyclerView>(R.id.listView).loadMore()
        TestHelper.waitUntil { names(list).size == 25 }
        assertEquals("材料25", names(list).last())
    }

    @Test
    fun aNextPageThatFailedLoadsOnTheNextTry() {
        val rows = (1..25).joinToString(",") { row(it, "钢筋") }
        val (activity, list) = open(rows)
        TestHelper.waitUntil { names(list).size == 20 }
        settle()
        // the second page holds a record the app cannot read, so its load fails
        TestHelper.server("""{$access, "MaterialPlanRealStat": [$rows, {"material_stat_month": "$thisMonth", "plan_dosage": {}}]}""")
        val listView = list.view!!.findViewById<RefreshRecyclerView>(R.id.listView)
        listView.loadMore()
        // The failed load's parser message, raised by plan_dosage being an object, shows up among
        // the activity's texts.
        TestHelper.waitUntil { TestHelper.texts(activity).any { it.contains("BEGIN_OBJECT") } }
        // With the readable table back, a second loadMore must bring the list to 25, so the failed
        // attempt was not counted as a loaded page.
        TestHelper.server("""{$access, "MaterialPlanRealStat": [$rows]}""")
        listView.loadMore()
        TestHelper.waitUntil { names(list).size == 25 }
    }

    @Test
    fun filtersByMaterialTypeAndAllTypes() {
        val (activity, list) = open("${row(1, "钢筋")}, ${row(2, "水泥")}",
            """, "MaterialManagementMaterialInformationSortSelect": [{"material_information": "钢筋"}, {"material_information": "水泥"}]""")
        TestHelper.waitUntil { names(list).size == 2 }
        settle()
        list.view!!.findViewById<View>(R.id.rlMaterial).performClick()
        // The type dialog offers 全部类别 first, then the types in the table's order, so position 2 is
        // 水泥 and position 0 is all types.
        assertEquals(listOf("全部类别", "钢筋", "水泥"), offered(activity))
        pick(activity, 2)
        TestHelper.waitUntil { names(list) == listOf("材料2") }
        assertEquals("水泥", text(list, R.id.tvMaterial))
        list.view!!.findViewById<View>(R.id.rlMaterial).performClick()
        pick(activity, 0)
        TestHelper.waitUntil { names(list).size == 2 }
    }

    @Test
    fun filtersByModelOnceATypeIsChosen() {
        // Both rows are 钢筋; the model table's ids 1 and 2 match the row ids.
        val (activity, list) = open("${row(1, "钢筋")}, ${row(2, "钢筋")}",
            """, "MaterialManagementMaterialInformationSortSelect": [{"material_information": "钢筋"}],
               "MaterialManagementMaterialInformation": [
                 {"material_information_id": 1, "material_information": "钢筋", "material_information_name": "螺纹钢", "material_information_specification": "HRB400"},
                 {"material_information_id": 2, "material_information": "钢筋", "material_information_name": "圆钢", "material_information_specification": "HPB300"}]""")
        TestHelper.waitUntil { names(list).size == 2 }
        settle()
        list.view!!.findViewById<View>(R.id.rlModel).performClick()
        // Before a type is picked, tapping the model row only shows prompt_1 as a toast.
        assertEquals(activity.getString(R.string.material_prompt_1), ShadowToast.getTextOfLatestToast())
        list.view!!.findViewById<View>(R.id.rlMaterial).performClick()
        pick(activity, 1)
        list.view!!.findViewById<View>(R.id.rlModel).performClick()
        // Models are offered as name(specification) for the chosen type.
        TestHelper.waitUntil { offered(activity) == listOf("螺纹钢(HRB400)", "圆钢(HPB300)") }
        pick(activity, 1)
        // Picking 圆钢, whose material_information_id is 2, leaves only the row with id 2.
        TestHelper.waitUntil { names(list) == listOf("材料2") }
        assertEquals("圆钢(HPB300)", text(list, R.id.tvModel))
    }

    @Test
    fun filtersByMonthAndStatus() {
        val (activity, list) = open("${row(1, "钢筋", month = "2024-03", status = 1)}, ${row(2, "钢筋", month = "2024-03", status = 2)}, ${row(3, "钢筋")}")
        // Rows 1 and 2 are dated 2024-03, so the default this-month filter shows only row 3.
        TestHelper.waitUntil { names(list) == listOf("材料3") }
        settle()
        list.view!!.findViewById<View>(R.id.rlDate).performClick()
        // pickMonth sets the dialog's first two NumberPickers to 2024 and 3, then clicks its first
        // button.
        pickMonth(2024, 3)
        TestHelper.waitUntil { names(list) == listOf("材料1", "材料2") }
        assertEquals("2024-03", text(list, R.id.tvDate))
        list.view!!.findViewById<View>(R.id.rlStatus).performClick()
        // Position 0 is all statuses; position 2, 超耗, keeps only row 2, whose dosage_status is 2.
        assertEquals(listOf("全部", "欠耗", "超耗", "正常"), offered(activity))
        pick(activity, 2)
        TestHelper.waitUntil { names(list) == listOf("材料2") }
        assertEquals("超耗", text(list, R.id.tvStatus))
    }

    @Test
    fun rowOpensItsPlannedDetail() {
        val (activity, list) = open(row(1, "钢筋", plan = "120", real = "90"))
        TestHelper.waitUntil { names(list).size == 1 }
        val rows = list.view!!.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        // Measuring and laying out into a 1000 by 1000 box makes the recycler bind view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // pageType 1 marks the design detail, while the outbound tab sends 2.
        assertEquals(1, intent.getIntExtra("pageType", 0))
        val detail = Robolectric.buildActivity(DesignComparisonDetailActivity::class.java, intent).setup().get()
        fun shown(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals(detail.getString(R.string.material_design_comparison_detail), detail.title)
        // 120 and 90 are this row's plan and real amounts, 10% is dosage_percent "10" with a
        // percent sign, and 1000 is row's default total_plan_dosage.
        assertEquals(listOf("材料1", "钢筋", "120", "90", "10%", "1000"),
            listOf(R.id.tvName, R.id.tvType, R.id.tvDesignQuantity, R.id.tvActualAmount, R.id.tvExcessRate, R.id.tvCumulativeDesignQuantity).map { shown(it) })
    }
}
