/*
 * Drives HomeActivity against the test server and checks how it opens UnityActivity and what
 * UnityActivity sends to the Unity player. The first test picks a project row and presses
 * forecast. It then starts the recorded intent itself, because Robolectric only records started
 * activities and does not run them. The second test grants account 1 the query action on BIMGIS so
 * the overview and model entries can reach Unity. Both tests depend on TestHelper.waitUntil
 * pumping the main looper until the server's rows reach the project list.
 */
package com.zenvevel.bim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.player.UnityPlayer
import com.zenvevel.bim.mvp.ui.activity.HomeActivity
import com.zenvevel.bim.mvp.ui.activity.UnityActivity
import com.zenvevel.common.TestHelper
import com.jess.arms.utils.DataHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnityActivityTest {

    @Test
    fun forecastOpensUnityWhichGetsItsCommandOnceReady() {
        // The single project has id 2, and that id reappears in the expected command "8000#@2", so
        // the forecast intent must carry the picked project's id.
        TestHelper.server("""{"TunnelUnitProj": [{"unit_proj_id": 2, "unit_proj_name": "二号隧道", "unit_proj_latitude": "28.3", "unit_proj_longitude": "103.1"}]}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.listProject)
        // The list fills asynchronously from the server, so clicking before it holds one item
        // would find no row.
        TestHelper.waitUntil { list.adapter!!.itemCount == 1 }
        BimTestHelper.row(list, 0).performClick()
        home.findViewById<View>(R.id.btnForecast).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UnityActivity::class.java.name, intent.component!!.className)

        val unity = Robolectric.buildActivity(UnityActivity::class.java, intent).setup().get()
        // Drops messages sent during setup, so last() below reflects only the reply to
        // _ExecuteCommand("1").
        UnityPlayer.sentMessages.clear()
        unity._ExecuteCommand("1")
        // After "1", the activity answers through RootManager/ExecuteCommand with the command
        // built from the forecast intent.
        assertArrayEquals(arrayOf("RootManager", "ExecuteCommand", "8000#@2"), UnityPlayer.sentMessages.last())
        // Command 6001 makes the activity finish.
        unity._ExecuteCommand("6001")
        assertTrue(unity.isFinishing)
    }

    @Test
    fun overviewAndModelOpenUnityWithTheirCommands() {
        // The grant row lets account 1 query BIMGIS, and unit_project_is_bim 1 marks the project
        // as having a model, which the rlBim entry needs.
        TestHelper.server("""{"PrivateAction": [{"account_id": 1, "key": "BIMGIS", "module": "query"}],
            "TunnelUnitProj": [{"unit_proj_id": 2, "unit_proj_name": "二号隧道", "unit_proj_latitude": "28.3", "unit_proj_longitude": "103.1", "unit_project_is_bim": 1}]}""")
        // The grant row is for account_id 1, so the signed-in account id must match it for the
        // permission lookup to succeed.
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // off Wi-Fi the overview asks before loading
        home.findViewById<View>(R.id.btnLocate).performClick()
        // The Wi-Fi prompt is a dialog, so it is searched in the window's decor view rather than
        // the activity layout.
        TestHelper.waitUntil { home.window.decorView.findViewById<View>(R.id.btnEnsure) != null }
        assertTrue(TestHelper.texts(home).contains(home.getString(R.string.bim_load_tip)))
        home.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        val overview = shadowOf(home).nextStartedActivity
        assertEquals(listOf(UnityActivity::class.java.name, "1000"), listOf(overview.component!!.className, overview.getStringExtra("command")))

        val list = home.findViewById<RecyclerView>(R.id.listProject)
        TestHelper.waitUntil { list.adapter!!.itemCount == 1 }
        BimTestHelper.row(list, 0).performClick()
        home.findViewById<View>(R.id.rlBim).performClick()
        // The model launch waits on an asynchronous step, so the test polls with peek, which
        // leaves the intent queued for nextStartedActivity.
        TestHelper.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val model = shadowOf(home).nextStartedActivity
        assertEquals(listOf(UnityActivity::class.java.name, "3000", "2"), listOf(model.component!!.className, model.getStringExtra("command"), model.getStringExtra("id")))
    }
}
