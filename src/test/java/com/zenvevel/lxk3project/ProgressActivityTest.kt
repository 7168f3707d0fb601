/*
 * Checks the progress screen's per-sub-project view against a seeded fake server. The first
 * sub-project is shown on start, another is picked from a popup list, and a date range chosen
 * through DateChooseActivity narrows the part rows. Two helpers read a view's text and count the
 * rows held by the progress list's adapter, and the test waits on them because each selection
 * reloads from the server.
 */
package com.zenvevel.lxk3project

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.lxk3project.mvp.ui.activity.ProgressActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProgressActivityTest {

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Counts the adapter's data rather than laid-out children, so it works without measuring the
     * list.
     */
    private fun rows(activity: Activity) = (activity.findViewById<RecyclerView>(R.id.listProgress).adapter as BaseQuickAdapter<*, *>).data.size

    @Test
    fun subUnitPeriodTotalAndPartsFilteredByDate() {
        TestHelper.server("""{
            "TunnelSubUnit": [{"sub_unit_id": 1, "sub_unit_name": "左洞"}, {"sub_unit_id": 2, "sub_unit_name": "右洞"}],
            "TunnelDurationBuildPart": [{"build_part_id": 1, "sub_unit_id": 1, "build_part_date": "2024-01-01", "build_part_end_date": "2024-06-30"},
              {"build_part_id": 2, "sub_unit_id": 2, "build_part_date": "2024-02-01", "build_part_end_date": "2024-12-31"}],
            "TunnelSubUnitProgressStat": [
              {"sub_unit_id": 1, "daily_detail_pile_length": "250", "sub_unit_pile_length": "1000", "sub_unit_pile_start": "100", "sub_unit_pile_end": "1100", "unit_proj_pile_prefix": "K"},
              {"sub_unit_id": 2, "daily_detail_pile_length": "500", "sub_unit_pile_length": "1000", "sub_unit_pile_start": "", "sub_unit_pile_end": "", "unit_proj_pile_prefix": "K"}],
            "DesignativeTunnelDailyAndMonthStat": [
              {"sub_unit_id": 1, "start_date": "2024-01-01", "end_date": "2024-06-30", "unit_proj_pile_prefix": "K", "type_list": [
                {"build_part": "开挖", "daily_detail_pile_start": "100", "daily_detail_pile_end": "350", "daily_detail_pile_length": "250", "month_plan_length": "60", "part_build_percent": "25"}]},
              {"sub_unit_id": 2, "start_date": "2024-02-01", "end_date": "2024-03-01", "unit_proj_pile_prefix": "K", "type_list": [
                {"build_part": "开挖", "daily_detail_pile_start": "", "daily_detail_pile_end": "", "daily_detail_pile_length": "0", "month_plan_length": "60", "part_build_percent": "0"},
                {"build_part": "衬砌", "daily_detail_pile_start": "", "daily_detail_pile_end": "", "daily_detail_pile_length": "0", "month_plan_length": "30", "part_build_percent": "0"}]}]
        }""")
        val activity = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        // Sub-project 1 has one part entry and a pile length of 1000, which the plan field shows.
        TestHelper.waitUntil { rows(activity) == 1 && text(activity, R.id.tvPlan) == "1000" }
        assertEquals("左洞", text(activity, R.id.tvProject))
        assertEquals("2024-01-01——2024-06-30", text(activity, R.id.tvConstructionPeriod))
        // Both the part's percent and 250 of 1000 give 25.
        assertEquals(25f, activity.findViewById<CircleProgress>(R.id.progressPercent).value, 0.01f)
        // The stake is the prefix K joined to the start 100.
        assertEquals("K100", text(activity, R.id.tvStart))

        activity.findViewById<View>(R.id.rlProject).performClick()
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.listView)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The popup's list is laid out by hand so its second row, sub-project 2, has a view holder
        // to click.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestHelper.waitUntil { text(activity, R.id.tvActual) == "500" && text(activity, R.id.tvConstructionPeriod) == "2024-02-01——2024-12-31" }
        assertEquals("右洞", text(activity, R.id.tvProject))
        // Sub-project 2 has no start stake, so the field stays empty, without the prefix.
        assertEquals("", text(activity, R.id.tvStart))

        activity.findViewById<View>(R.id.llStartEndTime).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DateChooseActivity::class.java.name, pick.intent.component!!.className)
        // The chooser's result is a pair of start and end dates in the data extra, and this range
        // matches sub-project 2's two-part record.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2024-02-01", "2024-03-01")))
        TestHelper.waitUntil { rows(activity) == 2 }
        assertEquals("2024-02-01", text(activity, R.id.tvStartTime))

        // The same request is answered again, now with a range in 2025, after sub-project 2's
        // period that ends 2024-12-31, and the tips_1 toast is expected.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2025-01-01", "2025-01-01")))
        assertEquals(activity.getString(R.string.tips_1), ShadowToast.getTextOfLatestToast())
    }
}
