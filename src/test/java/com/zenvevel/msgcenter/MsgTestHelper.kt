package com.zenvevel.msgcenter

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.msgcenter.mvp.ui.activity.HomeActivity
import com.zenvevel.server.StandInServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The message tests' records and what they do on the message home: rows of the list, a drag and a
 * tap on a row, the screen a message opens.
 */
object MsgTestHelper {

    /** A message of account 1 (the signed-in one). */
    fun msg(id: Int, type: Int = 1, status: Int = 1, module: String = "", account: Int = 1) =
        """{"msg_id": $id, "account_id_union": $account, "msg_type": $type, "msg_status": $status, "module_eng_union": "$module",
            "msg_title": "", "msg": "消息$id", "msg_time": 1700000000000}"""

    /** A category of account 1 with its unread count. */
    fun stat(type: Int, name: String, unread: Int) =
        """{"account_id_union": 1, "msg_type": $type, "msg_type_name": "$name", "unread_count": $unread}"""

    fun server(msgs: List<String>, stats: List<String>): StandInServer {
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        return TestHelper.server("""{"MessageMsg": [${msgs.joinToString()}], "MessageMsgRelationTypeStat": [${stats.joinToString()}]}""")
    }

    fun home(intent: Intent? = null): HomeActivity {
        ARouter.openDebug() // a route whose module is not in the build then shows ARouter's "no route" toast
        return (if (intent == null) Robolectric.buildActivity(HomeActivity::class.java) else Robolectric.buildActivity(HomeActivity::class.java, intent))
            .setup().get()
    }

    fun messages(activity: Activity) = (activity.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView.adapter as BaseQuickAdapter<*, *>).data

    /** The row at the position, laid out as on screen. */
    fun row(activity: Activity, position: Int, listId: Int = R.id.listView): View {
        val list = activity.findViewById<View>(listId).let { (it as? RefreshRecyclerView)?.recyclerView ?: it as androidx.recyclerview.widget.RecyclerView }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The list scrolled down to its end, as on a screen shorter than the list. */
    fun scrollToEnd(activity: Activity) {
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.scrollBy(0, 100000)
    }

    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** A finger moved across the view from one x to another, at height y. */
    fun drag(view: View, fromX: Float, toX: Float, y: Float = 20f) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0))
        var x = fromX
        val step = (toX - fromX) / 5
        repeat(5) {
            x += step
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * (it + 1), MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0))
        TestHelper.waitUntil { true }
    }

    fun tap(view: View, x: Float, y: Float = 20f) = drag(view, x, x, y)

    /** The route's screen opened: its activity when its module is in the build, else ARouter's "no route" toast. */
    fun assertOpened(activity: Activity, path: String) {
        val postcard = ARouter.getInstance().build(path)
        val target = try {
            LogisticsCenter.completion(postcard)
            postcard.destination.name
        } catch (e: NoRouteFoundException) {
            null
        }
        if (target == null) {
            TestHelper.waitUntil { ShadowToast.getTextOfLatestToast()?.contains(path) == true }
        } else {
            TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(target, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
