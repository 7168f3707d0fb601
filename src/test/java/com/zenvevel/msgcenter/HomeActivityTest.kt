/*
 * Tests the message centre home screen against a server seeded through MsgTestHelper: the category
 * list with unread counts, the paged message list, the swipe menu, batch mode, opening a message's
 * module screen, and the unread dot on the settings screen. Each test seeds MessageMsg and
 * MessageMsgRelationTypeStat rows and waits for the screen's loads. It then acts through rows and
 * buttons and checks both the views and the server tables, since reads and deletes are written on
 * the server. A HANDLE_OVER post on EventBus makes the screen load again.
 */
package com.zenvevel.msgcenter

import android.view.View
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.material.entity.DesignComparisonE
import com.zenvevel.material.mvp.ui.activity.DetailsWarnActivity
import com.zenvevel.msgcenter.MsgTestHelper.assertOpened
import com.zenvevel.msgcenter.MsgTestHelper.drag
import com.zenvevel.msgcenter.MsgTestHelper.home
import com.zenvevel.msgcenter.MsgTestHelper.messages
import com.zenvevel.msgcenter.MsgTestHelper.msg
import com.zenvevel.msgcenter.MsgTestHelper.row
import com.zenvevel.msgcenter.MsgTestHelper.scrollToEnd
import com.zenvevel.msgcenter.MsgTestHelper.server
import com.zenvevel.msgcenter.MsgTestHelper.stat
import com.zenvevel.msgcenter.MsgTestHelper.tap
import com.zenvevel.msgcenter.MsgTestHelper.text
import com.zenvevel.msgcenter.mvp.ui.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun categoriesWithUnreadCountsAndACategorysMessagesPaged() {
        // 22 messages of type 1, one of type 2 and one for account 2; the category stats give
        // counts of 22 and 1.
        val server = server((1..22).map { msg(it) } + msg(23, type = 2) + msg(24, account = 2),
            listOf(stat(1, "通知", 22), stat(2, "待办", 1)))
        val activity = home()
        // The first page holds 20 messages.
        TestHelper.waitUntil { messages(activity).size == 20 && activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listType).adapter!!.itemCount == 2 }
        assertEquals("通知", text(row(activity, 0, R.id.listType), R.id.tvName))
        assertEquals("22", text(row(activity, 0, R.id.listType), R.id.tvCount))
        assertEquals("消息1", text(row(activity, 0), R.id.tvTitle))

        // Scrolling to the end loads the next page: 23 messages in all, because the account 2
        // message is not listed.
        scrollToEnd(activity)
        TestHelper.waitUntil { messages(activity).size == 23 }

        // Category row 1 narrows the list to its single type-2 message, which shows an operate
        // button.
        row(activity, 1, R.id.listType).performClick()
        TestHelper.waitUntil { messages(activity).size == 1 }
        assertEquals(View.VISIBLE, row(activity, 0).findViewById<View>(R.id.btnOperate).visibility)

        // Handled elsewhere: the list and the counts are asked for again
        server.table("MessageMsg").removeIf { it["msg_id"] == 23L }
        // Counts are taken from the stat table, so zeroing it here sets what the reload must show.
        server.table("MessageMsgRelationTypeStat")[1]["unread_count"] = 0
        EventBus.getDefault().post(1, EventBusTags.HANDLE_OVER)
        // A zero count hides the badge.
        TestHelper.waitUntil { messages(activity).isEmpty() && row(activity, 1, R.id.listType).findViewById<View>(R.id.tvCount).visibility == View.GONE }
    }

    @Test
    fun swipedRowIsMarkedReadThenDeleted() {
        val server = server(listOf(msg(1), msg(2)), listOf(stat(1, "通知", 2)))
        val activity = home()
        TestHelper.waitUntil { messages(activity).size == 2 && activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listType).adapter!!.itemCount == 1
            && text(row(activity, 0, R.id.listType), R.id.tvCount) == "2" }
        // Set before the read so that the reloaded count, taken from the server, reads 1.
        server.table("MessageMsgRelationTypeStat")[0]["unread_count"] = 1

        var item = row(activity, 0)
        val btnRead = item.findViewById<View>(R.id.btnRead)
        val btnDel = item.findViewById<View>(R.id.btnDel)
        // The drag scrolls the row open by exactly the width of its two buttons.
        drag(item, 1000f, 600f)
        assertEquals(btnRead.width + btnDel.width, item.scrollX)
        // The x is the read button's centre on a 1080 px wide row, with delete at the right edge
        // and read just left of it.
        tap(item, 1080f - btnDel.width - btnRead.width / 2)
        TestHelper.waitUntil { server.table("MessageMsg")[0]["msg_status"] == 2L }
        TestHelper.waitUntil { text(row(activity, 0, R.id.listType), R.id.tvCount) == "1" }
        item = row(activity, 0)
        // A read message loses its read button and its unread dot, so the next drag opens only
        // delete.
        assertEquals(View.GONE, item.findViewById<View>(R.id.btnRead).visibility)
        assertEquals(View.GONE, item.findViewById<View>(R.id.point).visibility)
        // Only the swiped message changed status.
        assertEquals(1L, server.table("MessageMsg")[1]["msg_status"])

        drag(item, 1000f, 600f)
        assertEquals(btnDel.width, item.scrollX)
        // The x is the delete button's centre, now the only button shown.
        tap(item, 1080f - btnDel.width / 2)
        TestHelper.waitUntil { messages(activity).size == 1 }
        // The delete removes the message on the server too.
        assertEquals(listOf(2L), server.table("MessageMsg").map { it["msg_id"] })
    }

    @Test
    fun batchModeMarksReadAndDeletesTheTickedMessages() {
        val server = server(listOf(msg(1), msg(2), msg(3)), listOf(stat(1, "通知", 3)))
        val activity = home()
        TestHelper.waitUntil { messages(activity).size == 3 }
        // tvRight switches to batch mode, which shows the batch bar and the tick boxes.
        activity.findViewById<View>(R.id.tvRight).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llBatch).visibility)
        assertEquals(View.VISIBLE, row(activity, 0).findViewById<View>(R.id.rb).visibility)
        // No swipe menu in batch mode: a drag along the row ticks it as a tap does
        drag(row(activity, 0), 1000f, 600f)
        // scrollX stays 0, so no menu opened.
        assertEquals(0, row(activity, 0).scrollX)
        assertTrue(row(activity, 0).findViewById<View>(R.id.rb).isSelected)

        row(activity, 2).findViewById<View>(R.id.rlItem).performClick()
        assertTrue(row(activity, 2).findViewById<View>(R.id.rb).isSelected)
        activity.findViewById<View>(R.id.btnBatchRead).performClick()
        // Only the ticked messages 1 and 3 get status 2.
        TestHelper.waitUntil { server.table("MessageMsg").map { it["msg_status"] } == listOf(2L, 1L, 2L) }
        // both answers untick their rows (a row still ticked would be deleted too)
        TestHelper.waitUntil { listOf(0, 2).none { row(activity, it).findViewById<View>(R.id.rb).isSelected } }

        row(activity, 1).findViewById<View>(R.id.rlItem).performClick()
        row(activity, 2).findViewById<View>(R.id.rlItem).performClick()
        // Rows 1 and 2, messages 2 and 3, are the ones ticked for deletion.
        activity.findViewById<View>(R.id.btnBatchDel).performClick()
        TestHelper.waitUntil { messages(activity).size == 1 }
        assertEquals(listOf(1L), server.table("MessageMsg").map { it["msg_id"] })
        // Clicks made in batch mode open no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun openingAMessageReadsItAndOpensItsModulesScreen() {
        val server = server(listOf(msg(1, module = "QualityRectify"), msg(2, type = 2, module = "SafeRectify")), listOf())
        val activity = home()
        TestHelper.waitUntil { messages(activity).size == 2 }

        row(activity, 0).findViewById<View>(R.id.rlItem).performClick()
        // Clicking the row opens its module's route and marks the message read.
        assertOpened(activity, "/quality/TechnologyActivity")
        TestHelper.waitUntil { server.table("MessageMsg")[0]["msg_status"] == 2L }

        // A to-do message is handled on its module's screen; it stays unread until then
        row(activity, 1).findViewById<View>(R.id.btnOperate).performClick()
        assertOpened(activity, "/safe/HomeActivity")
        // The to-do message is still at status 1.
        assertEquals(1L, server.table("MessageMsg")[1]["msg_status"])
    }

    @Test
    fun aDosageWarningMessageOpensTheWarningList() {
        server(listOf(msg(1, module = "MaterialManagementDosageWarning")), listOf())
            .table("MaterialManagementDosageWarning").add(mutableMapOf<String, Any>("material_information_name" to "钢筋", "dosage_status" to 2))
        val activity = home()
        TestHelper.waitUntil { messages(activity).size == 1 }
        row(activity, 0).findViewById<View>(R.id.rlItem).performClick()
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsWarnActivity::class.java.name, intent.component!!.className)
        // The warning screen is built from the recorded intent so that it gets the intent's
        // extras.
        val warnings = Robolectric.buildActivity(DetailsWarnActivity::class.java, intent).setup().get()
        TestHelper.waitUntil { messages(warnings).size == 1 }
        assertEquals("钢筋", (messages(warnings)[0] as DesignComparisonE).material_information_name)
    }

    @Test
    fun settingsUnreadDotFollowsReadingInTheMessageCentre() {
        val server = server(listOf(msg(1)), listOf(stat(1, "通知", 1)))
        // Settings is given the MessageMsg query grant before it is built.
        server.table("PrivateAction").add(mutableMapOf<String, Any>("account_id" to 1, "key" to "MessageMsg", "module" to "query"))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val redPoint = settings.get().findViewById<View>(com.zenvevel.common.R.id.redPoint)
        TestHelper.waitUntil { redPoint.visibility == View.VISIBLE }

        settings.get().findViewById<View>(com.zenvevel.common.R.id.btnWorkMsg).performClick()
        TestHelper.waitUntil { shadowOf(settings.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(settings.get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        // Settings is paused and stopped, as it would be when the message centre covers it.
        settings.pause().stop()
        // The message centre is built from the intent that settings started.
        val activity = home(intent)
        TestHelper.waitUntil { messages(activity).size == 1 }
        row(activity, 0).findViewById<View>(R.id.btnRead).performClick()
        TestHelper.waitUntil { server.table("MessageMsg")[0]["msg_status"] == 2L }

        // Back in the foreground, settings must hide the dot, because the only message is now
        // read.
        settings.restart().resume()
        TestHelper.waitUntil { redPoint.visibility == View.GONE }
    }
}
