/*
 * Robolectric tests of camera playback for device S1, channel 1, with control set to 1. With token
 * tk1 the controls appear, and pressing then releasing the left button leads to a start command
 * and then a stop command, both recorded by the server. With no token the state text shows failure
 * and the controls stay hidden. touch() sends real down and up events through the window, so the
 * button's touch handling is exercised rather than a click.
 */
package com.zenvevel.safe

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.safe.mvp.ui.activity.MonitorPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MonitorPlayActivityTest {

    private fun open(token: String?): MonitorPlayActivity {
        // Set before the activity is built, so anything the screen reads at start already holds
        // this token, or null in the failure case.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "ysytoken", token)
        val intent = Intent(RuntimeEnvironment.getApplication(), MonitorPlayActivity::class.java)
            .putExtra("deviceSerial", "S1").putExtra("channel", "1").putExtra("control", 1).putExtra("name", "洞口")
        return Robolectric.buildActivity(MonitorPlayActivity::class.java, intent).setup().get()
    }

    /** A touch on the laid-out window where the view is, dispatched the way the screen dispatches it. */
    private fun touch(activity: MonitorPlayActivity, view: View, action: Int) {
        val root = activity.window.decorView
        // Views have no position in the window until laid out; a fixed 1000x2000 layout gives the
        // button a real location.
        root.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1000, 2000)
        // The view's top-left corner in window coordinates; the event lands one pixel inside it.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        // Dispatching from the decor view lets normal hit testing choose the target; down time and
        // event time are both now, and meta state is 0.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 1f, at[1] + 1f, 0))
    }

    @Test
    fun playingShowsTheControlsAndADirectionPressStartsAndStopsTheCamera() {
        val server = SafeFixtures.server()
        val activity = open("tk1")
        val controls = activity.findViewById<View>(R.id.layoutControl)
        TestHelper.waitUntil { controls.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_progress).visibility)
        val left = activity.findViewById<View>(R.id.btnLeft)
        touch(activity, left, MotionEvent.ACTION_DOWN)
        // Waiting for each count in turn keeps the start and stop requests in order for the
        // destructuring below.
        TestHelper.waitUntil { server.ptzCommands().size == 1 }
        touch(activity, left, MotionEvent.ACTION_UP)
        TestHelper.waitUntil { server.ptzCommands().size == 2 }
        val (start, stop) = server.ptzCommands()
        // The start request must carry the token and every camera field; the stop request is
        // checked only for command, device and channel.
        assertEquals(listOf("start", "tk1", "S1", "1", "2"), listOf("command", "accessToken", "deviceSerial", "channelNo", "direction").map { start[it] })
        assertEquals(listOf("stop", "S1", "1"), listOf("command", "deviceSerial", "channelNo").map { stop[it] })
    }

    @Test
    fun withoutATokenPlayingFails() {
        // No server is seeded; the null token alone must lead to the failure state.
        val activity = open(null)
        TestHelper.waitUntil { SafeFixtures.text(activity, R.id.tv_state) == "播放失败" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutControl).visibility)
    }
}
