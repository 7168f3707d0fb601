package com.zenvevel.quality

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.TestHelper
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.zenvevel.quality.QualityTestHelper.track
import com.zenvevel.quality.QualityTestHelper.ORGANS
import com.zenvevel.quality.QualityTestHelper.pick
import com.zenvevel.quality.QualityTestHelper.server
import com.zenvevel.quality.QualityTestHelper.text
import com.zenvevel.quality.mvp.ui.activity.ProcessDetailActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The screens of the quality route table that nothing in the app opens yet, opened by their routes.
 */
@RunWith(RobolectricTestRunner::class)
class RouteTargetsTest {

    @After
    fun closeActivities() = QualityTestHelper.closeAll()

    /**
     * The class is looked up from the intent the route produced, so one helper opens every route.
     * Callers cast the result when they need the concrete screen, and id defaults to 0 for routes
     * that take none.
     */
    private fun open(path: String, id: Int = 0): Activity {
        val from = track(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        NavigateUtil.newIntent(path).withInt("id", id).navigation(from)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return track(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()).get()
    }

    /** Picks the second work area, fills position and content, submits. */
    private fun fillAndSubmit(activity: Activity) {
        activity.findViewById<EditText>(R.id.etPosition).setText("K12+300")
        activity.findViewById<EditText>(R.id.etContent).setText("模板缝隙")
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // This first submit has a position and content but no work area, and it is refused with
        // that toast.
        assertEquals(activity.getString(R.string.quality_select_work_area), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.rlSection).performClick()
        // Position 1 of the pick dialog is the second work area of ORGANS, id 2, as the assertions
        // show. These add screens list no "all" row before the areas.
        pick(activity, 1)
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        TestHelper.waitUntil { activity.isFinishing }
    }

    @Test
    fun aDailyInspectionIsAdded() {
        val server = server("{$ORGANS}")
        val activity = open("/quality/InspectionAddActivity")
        assertEquals("新增日常巡检", activity.title.toString())
        fillAndSubmit(activity)
        val record = server.table("QualityDailyInspection").single()
        assertEquals(listOf("模板缝隙", "K12+300"), listOf(record["daily_inspection_content"], record["daily_inspection_position"]))
        // 2 is the work area picked, and 1 is the account that server() signs in.
        assertEquals(listOf(2L, 1L), listOf(record["position_organ_id_union"], record["daily_inspection_account_id_union"]).map { (it as Number).toLong() })
    }

    @Test
    fun aRectificationIsAdded() {
        val server = server("{$ORGANS}")
        val activity = open("/quality/RectificationAddActivity")
        assertEquals("新增整改", activity.title.toString())
        fillAndSubmit(activity)
        val record = server.table("QualityRectify").single()
        assertEquals(listOf("模板缝隙", "K12+300"), listOf(record["rectify_content"], record["rectify_position"]))
        assertEquals(2L, (record["organ_id_union"] as Number).toLong())
    }

    @Test
    fun aProcessInspectionIsShownAndApproved() {
        val server = server("""{"QualityProcessInspection": [{"process_inspection_id": 5, "process_name": "钢筋绑扎", "process_position": "K3+100",
            "process_inspection_date": "2024-05-03", "process_inspection_content": "间距合格", "account_name": "王工", "approval_status": 0, "approval_opinion": ""}]}""")
        val activity = open("/quality/ProcessDetailActivity", 5) as ProcessDetailActivity
        TestHelper.waitUntil { text(activity, R.id.tvName) == "钢筋绑扎" }
        assertEquals(listOf("K3+100", "2024-05-03", "王工", "间距合格", "待审批"),
            listOf(R.id.tvPosition, R.id.tvTime, R.id.tvPerson, R.id.tvContent, R.id.tvStatus).map { text(activity, it) })
        activity.findViewById<View>(R.id.btnRefuse).performClick()
        // Refusing needs an opinion: with the field empty, the toast asks for one.
        assertEquals(activity.getString(R.string.quality_input_opinion), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.etOpinion).setText("同意")
        activity.findViewById<View>(R.id.btnPass).performClick()
        TestHelper.waitUntil { text(activity, R.id.tvStatus) == "已通过" }
        // Passing sets approval_status to 1 on the server, shows "已通过", and hides the approval
        // layout.
        assertEquals(1L, (server.table("QualityProcessInspection")[0]["approval_status"] as Number).toLong())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutApproval).visibility)
    }
}
