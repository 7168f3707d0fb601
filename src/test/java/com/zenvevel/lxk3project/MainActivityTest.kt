/*
 * Checks the home screen against a seeded fake server. It covers the map markers and route, the
 * counters, the project period and progress, the message dot, and the update dialog with its
 * download. It also covers navigation gated by PrivateAction grants, push messages and the avatar.
 * Values the screen reads from shared preferences or device storage, such as accountId,
 * permission_node_id and the saved user, are written before the activity starts or before the
 * event that triggers a reload is posted. Reloads are driven by EventBus posts tagged
 * update_home_progress and update_main_head, and asynchronous results are awaited with
 * TestHelper.waitUntil.
 */
package com.zenvevel.lxk3project

import android.view.View
import android.widget.TextView
import com.amap.api.maps.MapView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import com.zenvevel.lxk3project.mvp.ui.activity.ProgressActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.zenvevel.common.view.entity.LoginE
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import com.zenvevel.lxk3project.mvp.ui.activity.PersonnelLocationActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsMapProjectProgressCountsMessagesAndUpdate() {
        // Two tunnels with coordinates give two markers and a line, and three accounts set the
        // person count. A message with msg_status 1 for account 1 lights the red dot, and the
        // version record points to a file of three bytes that the server serves.
        val server = TestHelper.server("""{
            "TunnelUnitProj": [
              {"unit_proj_id": 1, "unit_proj_name": "1号隧道", "unit_proj_type": 1, "unit_proj_latitude": "28.27", "unit_proj_longitude": "103.02"},
              {"unit_proj_id": 2, "unit_proj_name": "2号隧道", "unit_proj_type": 1, "unit_proj_latitude": "28.28", "unit_proj_longitude": "103.03"}],
            "ProjectInfoProject": [{"project": "LXK3", "project_start": "2020-01-01", "project_end": "2099-12-31"}],
            "TunnelUnitProjProgress": [{"build_percent": "42.5"}],
            "OrganAccount": [{"account_name": "甲"}, {"account_name": "乙"}, {"account_name": "丙"}],
            "MessageMsg": [{"msg_id": 1, "account_id_union": 1, "msg_status": 1, "msg_title": "待办"}],
            "FrontVersion": [{"front_version": "9.9.9", "update_time": "2020-01-01 00:00:00", "content": "新功能", "must_update": 0, "front_package": "http://localhost:18080/files/app.apk"}],
            "EquipmentDevice": [{"device_name": "甲", "organ_id": 7}, {"device_name": "乙", "organ_id": 7}, {"device_name": "丙", "organ_id": 8}]
        }""").apply { putFile("app.apk", byteArrayOf(1, 2, 3)) }
        // Both values go into shared preferences before setup so the first loads can read them.
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "permission_node_id", 7)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<MapView>(R.id.mapView).map

        TestHelper.waitUntil { map.mapScreenMarkers.size == 2 && map.polylines.isNotEmpty() }
        TestHelper.waitUntil { activity.findViewById<TextView>(R.id.tvPersonCount).text == "3" }
        // the people in the tunnels: the devices of the user's node only
        TestHelper.waitUntil { activity.findViewById<TextView>(R.id.tvCavePeopleCount).text == "2" }
        // The project dates 2020-01-01 and 2099-12-31 are shown as year and month only.
        TestHelper.waitUntil { activity.findViewById<TextView>(R.id.tvTimeLimitProject).text.toString() == "2020/01-2099/12" }
        TestHelper.waitUntil { activity.findViewById<CircleProgress>(R.id.proProgress).text == "42.5%" }
        // The remaining months depend on today's date, so only the label's shape is checked.
        assertTrue(activity.findViewById<CircleProgress>(R.id.proResidue).text.matches(Regex("余\\d+月")))
        TestHelper.waitUntil { activity.findViewById<View>(R.id.redPoint).visibility == View.VISIBLE }
        TestHelper.waitUntil { TestHelper.texts(activity).any { it.startsWith("发现新版本V9.9.9") } }
        // Changing the server's row and posting update_home_progress makes the screen fetch the
        // progress again, turning 42.5% into 50%.
        server.table("TunnelUnitProjProgress")[0]["build_percent"] = "50"
        org.simple.eventbus.EventBus.getDefault().post(1, "update_home_progress")
        TestHelper.waitUntil { activity.findViewById<CircleProgress>(R.id.proProgress).text == "50%" }
        // Confirming the update dialog downloads the seeded file, and its length of 3 matches the
        // three bytes put on the server.
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        // The file goes to the external cache when there is one, and to the internal cache
        // otherwise.
        val apk = File(activity.externalCacheDir ?: activity.cacheDir, "lxk3.apk")
        TestHelper.waitUntil { apk.length() == 3L }
    }

    @Test
    fun personnelLocationOpensWhenGranted() {
        // With account 1 granted the UserPosition query, a click on the tunnel people tile is
        // expected to open the location list.
        TestHelper.server("""{"PrivateAction": [{"account_id": 1, "key": "UserPosition", "module": "query"}]}""")
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.caveLayout).performClick()
        // The test polls until some activity has been started, then checks which one.
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PersonnelLocationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun opensSettingsProgressAndLeavesOnSecondBack() {
        // An empty server is enough, as none of these steps waits on data.
        TestHelper.server("{}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.imageHead).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.rlProgress).performClick()
        assertEquals(ProgressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val grid = activity.findViewById<RecyclerView>(R.id.listView)
        // The grid is measured and laid out by hand so its view holders exist for the click.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("对接中....", ShadowToast.getTextOfLatestToast())

        // The first back press only shows the exit tip, and the second one finishes the screen.
        activity.onBackPressed()
        assertEquals(activity.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bimPersonnelAndPushMessageNavigate() {
        // The Account grant for account 1 is in place when the personnel tile is clicked below.
        TestHelper.server("""{"PrivateAction": [{"account_id": 1, "key": "Account", "module": "query"}]}""")
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        ARouter.openDebug() // a route whose module is not in the build then shows ARouter's "no route" toast
        // The push message names the SafeRectify module, and opening the screen with it starts the
        // safe module's home screen.
        val push = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("pushMsg", """{"module_eng_union": "SafeRectify", "msg_id": 3}""")
        val activity = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        // Reading nextStartedActivity removes it from the queue, so each later wait sees only the
        // screens started after it.
        TestHelper.waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == com.zenvevel.safe.mvp.ui.activity.HomeActivity::class.java.name }
        activity.findViewById<View>(R.id.btnBim).performClick()
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.zenvevel.bim.mvp.ui.activity.HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.personLayout).performClick()
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.zenvevel.person.mvp.ui.activity.HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun avatarFollowsUpdateMainHead() {
        TestHelper.server("{}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A picture on the device: Glide's own network and disk cache are not what is tested here.
        val png = File(activity.cacheDir, "head.png")
        png.outputStream().use { android.graphics.Bitmap.createBitmap(7, 7, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The saved user's url is the local PNG path, read when the update_main_head event
        // arrives.
        DataHelper.saveDeviceData(activity, "user", LoginE(account_id = 1, url = png.absolutePath))
        org.simple.eventbus.EventBus.getDefault().post(1, "update_main_head")
        val head = activity.findViewById<android.widget.ImageView>(R.id.imageHead)
        // Glide scales the picture to the view, so its own request on the view tells that it was shown
        TestHelper.waitUntil { (head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request)?.isComplete == true }
    }
}
