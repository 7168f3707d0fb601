/*
 * Robolectric tests of the camera list screen, VideoMonitorActivity. Each test calls
 * SafeFixtures.server() before building the activity, then waits with TestHelper.waitUntil for the
 * data, because loading finishes after setup returns. The tests click rows or header views and
 * check the row names, the toasts, and the intents started for MonitorPlayActivity and
 * CaptureActivity; open and names are the shared helpers.
 */
package com.zenvevel.safe

import android.view.View
import android.widget.TextView
import com.zenvevel.common.TestHelper
import com.zenvevel.safe.mvp.ui.activity.CaptureActivity
import com.zenvevel.safe.mvp.ui.activity.MonitorPlayActivity
import com.zenvevel.safe.mvp.ui.activity.VideoMonitorActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoMonitorActivityTest {

    /**
     * Builds and resumes the activity, then blocks until the list holds two rows and tvCount reads
     * 1, so callers can index rows 0 and 1 straight away.
     */
    private fun open(): VideoMonitorActivity {
        val activity = Robolectric.buildActivity(VideoMonitorActivity::class.java).setup().get()
        TestHelper.waitUntil { SafeFixtures.list(activity).adapter!!.itemCount == 2 && SafeFixtures.text(activity, R.id.tvCount) == "1" }
        return activity
    }

    /**
     * Gives the tvName text of each row, in the order SafeFixtures.rows returns them, so order
     * checks compare plain strings.
     */
    private fun names(activity: VideoMonitorActivity) = SafeFixtures.rows(SafeFixtures.list(activity)).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    @Test
    fun camerasListWithTheCaptureCountAndPlayOrRefuse() {
        SafeFixtures.server()
        val activity = open()
        assertEquals(listOf("洞口", "掌子面"), names(activity))
        // The second camera is one the screen will not play: clicking it shows the
        // safe_monitor_err toast.
        SafeFixtures.rows(SafeFixtures.list(activity))[1].performClick()
        assertEquals(activity.getString(R.string.safe_monitor_err), ShadowToast.getTextOfLatestToast())
        SafeFixtures.rows(SafeFixtures.list(activity))[0].performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(MonitorPlayActivity::class.java.name, play.component!!.className)
        assertEquals(listOf("S1", "1", "洞口"), listOf("deviceSerial", "channel", "name").map { play.getStringExtra(it) })
        assertEquals(1, play.getIntExtra("control", 0))
        // Starting MonitorPlayActivity with that same intent checks that the extras are enough for
        // the player to use the camera name as its title.
        val player = Robolectric.buildActivity(MonitorPlayActivity::class.java, play).setup().get()
        assertEquals("洞口", SafeFixtures.text(player, R.id.tvTitle))
    }

    @Test
    fun camerasLoadPageByPageAsTheListScrollsOrItsEndShows() {
        // Adds 43 cameras, ids 3 to 45, to the fixtures' two, so 45 in all arrive in pages of 20:
        // the list holds 20, then 40, then 45.
        SafeFixtures.server().table("YsyVideoList").addAll((3..45).map {
            mutableMapOf<String, Any>("video_id" to it, "camera" to "机位$it", "camera_dev_serial" to "S$it", "camera_channel" to "1", "camera_control" to 0)
        })
        val activity = Robolectric.buildActivity(VideoMonitorActivity::class.java).setup().get()
        val list = SafeFixtures.list(activity)
        TestHelper.waitUntil { list.adapter!!.itemCount == 20 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100) // a screen shorter than the list
        // Scrolling far past the end brings the last row into view, which asks for the second
        // page.
        list.scrollBy(0, 100000)
        TestHelper.waitUntil { list.adapter!!.itemCount == 40 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 100000) // a screen that the shown pages fit: the next page comes unscrolled
        // The third page brings the last 5 cameras, and the 45th camera being last shows that
        // pages are appended in order.
        TestHelper.waitUntil { list.adapter!!.itemCount == 45 }
        assertEquals("机位45", names(activity).last())
    }

    @Test
    fun pinningMovesTheCameraToTheTop() {
        SafeFixtures.server()
        val activity = open()
        // The wait covers the asynchronous reorder that follows a click on the second row's pin
        // button.
        SafeFixtures.rows(SafeFixtures.list(activity))[1].findViewById<TextView>(R.id.btnTop).performClick()
        TestHelper.waitUntil { names(activity) == listOf("掌子面", "洞口") }
    }

    @Test
    fun choosingAPositionFiltersTheCameras() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.rlSection))
        // Picks entry 1 of the position chooser opened above; only the first camera is left after
        // it.
        SafeFixtures.pick(activity, 1)
        TestHelper.waitUntil { names(activity) == listOf("洞口") }
        assertEquals("洞口区", SafeFixtures.text(activity, R.id.tvSection))
    }

    @Test
    fun captureCountOpensTheCapturesOfTheOrganisation() {
        SafeFixtures.server()
        val activity = open()
        activity.btnClick(activity.findViewById(R.id.llCapture))
        // CaptureActivity starts asynchronously, so the test waits before reading the intent;
        // organId 7 comes from the fixtures.
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, intent.component!!.className)
        assertEquals(7, intent.getIntExtra("organId", 0))
    }
}
