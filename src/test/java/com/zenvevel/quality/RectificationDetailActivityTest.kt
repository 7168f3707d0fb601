package com.zenvevel.quality

import android.view.View
import android.widget.EditText
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.multiview.PictureListView
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.zenvevel.quality.QualityTestHelper.track
import com.zenvevel.quality.QualityTestHelper.row
import com.zenvevel.quality.QualityTestHelper.rows
import com.zenvevel.quality.QualityTestHelper.server
import com.zenvevel.quality.QualityTestHelper.text
import com.zenvevel.quality.entity.RectificationDetailE
import com.zenvevel.quality.mvp.ui.activity.CloseStateActivity
import com.zenvevel.quality.mvp.ui.activity.RectificationDetailActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RectificationDetailActivityTest {

    @After
    fun closeActivities() = QualityTestHelper.closeAll()

    /**
     * Row 4 sits beside row 3 so that the table holds a row of another id. The tests open id 3 and
     * expect only its fields on screen.
     */
    private val rectify = """"QualityRectify": [{"rectify_id": 3, "rectify_account_name": "王工", "account_name": "张工", "rectify_date": "2024-05-03",
        "rectify_time": "09:30", "rectify_content": "钢筋间距超标", "organ": "一工区", "organ_id_union": 1, "rectify_position": "K12+300",
        "video_list": [], "pic_list": [{"url": "http://localhost:18080/files/a.png", "org_name": "a.png", "file_size": 1}]},
        {"rectify_id": 4, "rectify_content": "别的整改", "organ": "二工区", "rectify_position": "", "video_list": [], "pic_list": []}]"""

    /**
     * A deny of 0 stands for a reply not denied and leaves deny_reason null. Any other value is
     * the denying account and comes with a reason, e.g. reply(1, "已整改", 2) is a reply denied by
     * account 2.
     */
    private fun reply(id: Int, content: String, deny: Int) =
        """{"rectify_reply_id": $id, "rectify_id_union": 3, "account_name": "王工", "rectify_reply_content": "$content",
            "rectify_reply_date": "2024-05-04 10:00", "deny_account_id_union": $deny, "deny_reason": ${if (deny == 0) "null" else "\"不合格\""}}"""

    /** The detail opened by its route, as a screen that knows the rectification's id opens it. */
    private fun open(id: Int): ActivityController<RectificationDetailActivity> {
        // The route needs a running activity to navigate from. The shadow only records the started
        // intent, so the detail is then built by hand from that intent.
        val from = track(Robolectric.buildActivity(MainActivity::class.java).setup()).get()
        NavigateUtil.newIntent("/quality/RectificationDetailActivity").withInt("id", id).navigation(from)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(RectificationDetailActivity::class.java.name, intent.component!!.className)
        val controller = track(Robolectric.buildActivity(RectificationDetailActivity::class.java, intent).setup())
        // the header is a row of the list: laid out as on screen
        row(controller.get().findViewById<RefreshRecyclerView>(R.id.listView).recyclerView, 0)
        return controller
    }

    private fun replies(activity: RectificationDetailActivity) =
        rows<RectificationDetailE>(activity.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView)

    /** Taps the reply button and answers in CloseStateActivity; returns to the detail. */
    private fun answer(controller: ActivityController<RectificationDetailActivity>, content: String) {
        val activity = controller.get()
        activity.findViewById<View>(R.id.btnReply).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CloseStateActivity::class.java.name, intent.component!!.className)
        val close = track(Robolectric.buildActivity(CloseStateActivity::class.java, intent).setup()).get()
        close.findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting with the content empty is refused, and the toast repeats the field's hint.
        assertEquals(close.findViewById<EditText>(R.id.etContent).hint.toString(), ShadowToast.getTextOfLatestToast())
        close.findViewById<EditText>(R.id.etContent).setText(content)
        close.findViewById<View>(R.id.btnSubmit).performClick()
        TestHelper.waitUntil { close.isFinishing }
        // Runs the detail through the lifecycle it would see when CloseStateActivity closes over
        // it, so that it can load the server's changed rows again.
        controller.pause().stop().restart().start().resume()
    }

    @Test
    fun showsTheRectificationAndItsReplies() {
        server("""{$rectify, "QualityRectifyReply": [${reply(1, "已整改", 2)}, ${reply(2, "重新整改", 0)}]}""")
        val activity = open(3).get()
        TestHelper.waitUntil { replies(activity).size == 2 && text(activity, R.id.tvContent) == "钢筋间距超标" }
        assertEquals("整改详情", activity.title.toString())
        // The time joins date and time with two spaces, and the address joins organ and position
        // with a dash.
        assertEquals(listOf("王工", "张工", "2024-05-03  09:30", "一工区-K12+300"),
            listOf(R.id.tvPerson1, R.id.tvPerson2, R.id.tvTime, R.id.tvAddress).map { text(activity, it) })
        assertEquals(1, activity.findViewById<PictureListView>(R.id.pictureList).adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.videoList).visibility)
        // the last reply is not rejected yet: it can be
        assertEquals("驳回", text(activity, R.id.btnReply))
    }

    @Test
    fun aReplyIsRejectedThenAnsweredAgain() {
        val server = server("""{$rectify, "QualityRectifyReply": [${reply(1, "已整改", 0)}]}""")
        val controller = open(3)
        val activity = controller.get()
        TestHelper.waitUntil { replies(activity).size == 1 }
        assertEquals("驳回", text(activity, R.id.btnReply))

        answer(controller, "间距仍超标")
        // Denying writes into the existing reply rather than adding one. The reason comes from the
        // answer, and the denier is account 1, the account that server() signs in.
        val rejected = server.table("QualityRectifyReply")[0]
        assertEquals("间距仍超标", rejected["deny_reason"])
        assertEquals(1L, (rejected["deny_account_id_union"] as Number).toLong())
        TestHelper.waitUntil { text(activity, R.id.btnReply) == "整改回复" }

        answer(controller, "已返工")
        val answered = server.table("QualityRectifyReply").last()
        // After a denial the answer is a new reply of rectification 3, numbered 2 after the one
        // reply seeded.
        assertEquals(listOf(3L, 2L), listOf(answered["rectify_id_union"], answered["rectify_reply_id"]).map { (it as Number).toLong() })
        assertEquals("已返工", answered["rectify_reply_content"])
        TestHelper.waitUntil { replies(activity).size == 2 && text(activity, R.id.btnReply) == "驳回" }
    }
}
