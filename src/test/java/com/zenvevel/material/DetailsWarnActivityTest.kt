/*
 * Checks that the /material/DetailsWarnActivity route opens the dosage-warning list, which shows
 * the MaterialManagementDosageWarning rows. It also checks that tapping a row starts the detail
 * activity with that row's record and pageType 1.
 */
package com.zenvevel.material

import com.zenvevel.common.TestHelper
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.MaterialTestHelper.row
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.ui.activity.DesignComparisonDetailActivity
import com.zenvevel.material.mvp.ui.activity.DetailsWarnActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsWarnActivityTest {

    @Test
    fun routeShowsTheWarningsAndARowOpensItsDetail() {
        TestHelper.server("""{"MaterialManagementDosageWarning": [${row(1, "钢筋", status = 2)}, ${row(2, "水泥", status = 2)}]}""")
        // The activity is built but not set up: it only serves as the context the route starts
        // from, and its shadow records the started intent.
        val start = Robolectric.buildActivity(DesignComparisonDetailActivity::class.java).get()
        NavigateUtil.navigation(start, "/material/DetailsWarnActivity")
        val intent = shadowOf(start).nextStartedActivity
        val activity = Robolectric.buildActivity(DetailsWarnActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        TestHelper.waitUntil { list.adapter!!.itemCount == 2 }
        // Layout into a 1000 by 1000 box so that both rows have view holders to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Position 1 is the second warning, 材料2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals("材料2", detail.getParcelableExtra<DesignComparisonE>("designComparisonE")!!.material_information_name)
        assertEquals(1, detail.getIntExtra("pageType", 0))
    }
}
