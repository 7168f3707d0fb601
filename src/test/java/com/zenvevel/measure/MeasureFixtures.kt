package com.zenvevel.measure

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.measure.mvp.ui.activity.HomeActivity
import com.zenvevel.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The measure tests' records and steps: two unit projects, point GD1 with two stations and GD2
 * with none, and measurements of GD1 at K1+100 two and one days ago (newest first from the server).
 */
object MeasureFixtures {

    val twoDaysAgo = TimeUtil.getPreDate(-2)
    val yesterday = TimeUtil.getPreDate(-1)
    val today = TimeUtil.getToday()

    fun record(day: String, last: String, thisAlt: String, unit: Int = 1) = """{"monitoring_id": ${if (day == twoDaysAgo) 1 else 2},
        "monitoring_identifier": "GD1", "monitoring_station": "K1+100", "unit_proj_id_union": $unit,
        "monitoring_initial_altitude": "100.000", "monitoring_initial_time": "$twoDaysAgo", "monitoring_last_altitude": "$last",
        "monitoring_this_altitude": "$thisAlt", "monitoring_this_subside": "-2.0", "monitoring_cumulative_subside": "-2.0",
        "monitoring_interval": "1", "monitoring_deformation_rate": "-2.0", "monitoring_this_time": "$day"}"""

    fun grants(vararg keys: String) = keys.joinToString(",") { """{"account_id": 1, "key": "$it", "module": "query"}""" }

    /** The server with the records, granting the account the given module keys. */
    fun server(vararg keys: String = arrayOf("analysis", "TunnelMonitoring"), points: Boolean = true): StandInServer {
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        return TestHelper.server("""{
            "PrivateAction": [${grants(*keys)}],
            "TunnelUnitProj": [{"unit_proj_id": 1, "unit_proj_name": "1号隧道"}, {"unit_proj_id": 2, "unit_proj_name": "2号隧道"}],
            "TunnelMonitoringIdentifier": [${if (!points) "" else """
              {"monitoring_identifier": "GD1", "differ_list": [{"monitoring_identifier": "GD1", "monitoring_station": "K1+100"},
                                                            {"monitoring_identifier": "GD1", "monitoring_station": "K1+120"}]},
              {"monitoring_identifier": "GD2", "differ_list": []}"""}],
            "TunnelMonitoring": [${record(twoDaysAgo, "", "100.000")}, ${record(yesterday, "100.000", "99.998")}],
            "TunnelMonitoringInitialTime": [{"monitoring_identifier": "GD1", "monitoring_station": "K1+100", "unit_proj_id_union": 1, "monitoring_initial_time": "$twoDaysAgo"}],
            "TunnelMonitoringInitialAltitude": [{"monitoring_identifier": "GD1", "monitoring_station": "K1+100", "unit_proj_id_union": 1, "monitoring_initial_altitude": "100.000"}]
        }""")
    }

    /** The module's home screen, once its tabs are built from the grants. */
    fun home(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHelper.waitUntil { activity.findViewById<android.view.ViewGroup>(R.id.tabLayout).childCount > 0 }
        return activity
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Picks a row in the pick dialog, once its list has come, and confirms it. */
    fun pick(activity: Activity, position: Int) {
        TestHelper.waitUntil { activity.window.decorView.findViewById<RecyclerView>(R.id.listView) != null }
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.listView)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        activity.window.decorView.findViewById<View>(R.id.btnDetermine).performClick()
    }

    /** Lets the screen's typing pauses (500 ms) pass. */
    fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
