package com.zenvevel.bim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.player.UnityPlayer
import com.zenvevel.bim.mvp.ui.activity.HomeActivity
import com.zenvevel.bim.mvp.ui.activity.UnityActivity
import com.zenvevel.common.TestHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnityActivityTest {

    @Test
    fun forecastOpensUnityWhichGetsItsCommandOnceReady() {
        TestHelper.server("""{"TunnelUnitProj": [{"unit_proj_id": 2, "unit_proj_name": "二号隧道", "unit_proj_latitude": "28.3", "unit_proj_longitude": "103.1"}]}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.listProject)
        TestHelper.waitUntil { list.adapter!!.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        home.findViewById<View>(R.id.btnForecast).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UnityActivity::class.java.name, intent.component!!.className)

        val unity = Robolectric.buildActivity(UnityActivity::class.java, intent).setup().get()
        UnityPlayer.sentMessages.clear()
        unity._ExecuteCommand("1")
        assertArrayEquals(arrayOf("RootManager", "ExecuteCommand", "8000#@2"), UnityPlayer.sentMessages.last())
        unity._ExecuteCommand("6001")
        assertTrue(unity.isFinishing)
    }
}
