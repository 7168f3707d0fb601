/*
 * Robolectric tests of the BIM home screen, with its map, its list of unit projects, its project
 * panel and the screens it opens. Each test seeds the shared tables, and sometimes extra tables
 * appended to them, then builds HomeActivity and usually waits until both projects are listed.
 * Markers and panel state are read from the MapView's map, and panel visibility is judged by its
 * translationY after the looper has idled. The tests go on into ProcessConnectionActivity and
 * PanoramicActivity by building them from the intents that the home screen started.
 */
package com.zenvevel.bim

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.bim.mvp.ui.activity.HomeActivity
import com.zenvevel.bim.mvp.ui.activity.PanoramicActivity
import com.zenvevel.bim.mvp.ui.activity.ProcessConnectionActivity
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.widget.CircleProgress
import com.zenvevel.common.widget.WebView.WebViewGroup
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.jess.arms.utils.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Project 1's latitude "bad" can't be read as a number, so that project gets no marker. Only
     * project 2 carries a length and stake fields, and the progress table gives it 45.5.
     */
    private val tables = """{
        "TunnelUnitProj": [
          {"unit_proj_id": 1, "unit_proj_name": "一号隧道", "unit_proj_type": 1, "unit_proj_latitude": "bad", "unit_proj_longitude": "103.0"},
          {"unit_proj_id": 2, "unit_proj_name": "二号隧道", "unit_proj_type": 2, "unit_proj_latitude": "28.3", "unit_proj_longitude": "103.1",
           "unit_proj_pile_length": "1200", "unit_proj_pile_prefix": "K", "unit_proj_pile_start": "10", "unit_proj_pile_end": "11"}],
        "TunnelUnitProjProgress": [{"unit_proj_id": 1, "build_percent": "10"}, {"unit_proj_id": 2, "build_percent": "45.5"}]
    }"""

    private fun projects(activity: HomeActivity) =
        (activity.findViewById<RecyclerView>(R.id.listProject).adapter as BaseQuickAdapter<*, *>).data.map { (it as TunnelUnitProjectE).unit_proj_name }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun bimButtonOpensHomeWithUnitProjects() {
        TestHelper.server(tables)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(com.zenvevel.lxk3project.R.id.btnBim).performClick()
        TestHelper.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)

        // The home screen is built from the exact intent that MainActivity started, so it gets
        // whatever extras that intent carries.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        TestHelper.waitUntil { projects(activity).size == 2 }
        assertEquals(listOf("一号隧道", "二号隧道"), projects(activity))
        // the first project has no usable coordinates, so only the second gets a marker
        assertEquals(1, activity.findViewById<MapView>(R.id.mapView).map.mapScreenMarkers.size)
    }

    @Test
    fun pickingAProjectFromTheListShowsItsPanelAndProgress() {
        TestHelper.server(tables)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHelper.waitUntil { projects(activity).size == 2 }
        activity.findViewById<View>(R.id.btnMenu).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.listProject)
        // Row 1 is 二号隧道. Picking it shows the panel with build_percent as "45.5%", the length with
        // 米 added, and the stakes as prefix plus start, "——", and prefix plus end, giving
        // K10——K11.
        BimTestHelper.row(list, 1).performClick()
        TestHelper.waitUntil { activity.findViewById<CircleProgress>(R.id.progressView).text == "45.5%" }
        assertEquals("二号隧道", text(activity, R.id.tvPrjName))
        assertEquals("1200米", text(activity, R.id.tvLength))
        assertEquals("K10——K11", text(activity, R.id.tvStake))

        // the same marker toggles the panel and close hides it; back hides it first, then leaves
        val panel = activity.findViewById<View>(R.id.layoutBim)
        // single() holds because project 1 has no marker.
        val marker = activity.findViewById<MapView>(R.id.mapView).map.mapScreenMarkers.single()
        // Idling the main looper for a second lets the panel's movement finish, and a negative
        // translationY means the panel is on screen.
        fun shown(): Boolean {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return panel.translationY < 0
        }
        assertTrue(shown())
        activity.onMarkerClick(marker)
        assertFalse(shown())
        activity.onMarkerClick(marker)
        assertTrue(shown())
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertFalse(shown())
        activity.onMarkerClick(marker)
        assertTrue(shown())
        // The first back press only hides the panel and the activity stays. The second back press
        // finishes it.
        activity.onBackPressed()
        assertFalse(shown())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun processConnectionShowsTheTipsAndTheProjectsPage() {
        TestHelper.server(tables)
        // The tips are stored in SharedPreferences beforehand, and the dialog on the next screen
        // shows them in tvContent.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "processTips", "先初支后二衬")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHelper.waitUntil { projects(home).size == 2 }
        val list = home.findViewById<RecyclerView>(R.id.listProject)
        BimTestHelper.row(list, 1).performClick()
        home.findViewById<View>(R.id.btnProcess).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ProcessConnectionActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(ProcessConnectionActivity::class.java, intent).setup().get()
        // Both the tips dialog and the page's project name have to exist before reading, since
        // either may appear later.
        TestHelper.waitUntil { activity.window.decorView.findViewById<View>(R.id.btnAgree) != null && activity.findViewById<View>(R.id.tvPrjName) != null }
        assertEquals("先初支后二衬", activity.window.decorView.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals("二号隧道", text(activity, R.id.tvPrjName))
        activity.window.decorView.findViewById<View>(R.id.btnAgree).performClick()
        // Agreeing closes the dialog, which shows as btnAgree leaving the window.
        TestHelper.waitUntil { activity.window.decorView.findViewById<View>(R.id.btnAgree) == null }
    }

    @Test
    fun summaryShowsEachPartsProgress() {
        // Builds one TunnelProgressStat entry with a single 上台阶 part, whose end stake is empty.
        fun tunnel(name: String, prefix: String, start: String) = """{"unit_proj_name": "$name", "unit_proj_pile_prefix": "$prefix", "type_list": [{"build_part": "上台阶",
              "build_part_type": 1, "part_build_percent": "60", "month_plan_length": "100", "daily_detail_pile_length": "8", "daily_detail_pile_start": "$start", "daily_detail_pile_end": ""}]}"""
        // dropLast(1) strips the closing brace of tables so that one more table can be appended
        // inside the same JSON object.
        TestHelper.server(tables.dropLast(1) + """, "TunnelProgressStat": [${tunnel("一号隧道", "ZK", "20+100")}, ${tunnel("二号隧道", "YK", "10+100")}]}""")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnSummary).performClick()
        // Each tunnel adds a name TextView followed by a RecyclerView of parts, so two tunnels
        // give four children: names at 0 and 2, lists at 1 and 3.
        TestHelper.waitUntil { activity.window.decorView.findViewById<LinearLayout>(R.id.llProgress)?.childCount == 4 }
        val tunnels = activity.window.decorView.findViewById<LinearLayout>(R.id.llProgress)
        assertEquals(listOf("一号隧道", "二号隧道"), listOf(0, 2).map { (tunnels.getChildAt(it) as TextView).text.toString() })
        val row = BimTestHelper.row(tunnels.getChildAt(3) as RecyclerView, 0)
        assertEquals(60f, row.findViewById<CircleProgress>(R.id.progressPercent).value, 0f)
        // the second tunnel's own prefix; an empty stake shows blank, not the prefix alone
        assertEquals(listOf("100", "8", "YK10+100", ""), listOf(R.id.tvPlan, R.id.tvActual, R.id.tvStart, R.id.tvEnd).map { row.findViewById<TextView>(it).text.toString() })
        // The first tunnel's row uses its own prefix ZK, so a prefix is never carried over from
        // another tunnel.
        assertEquals("ZK20+100", BimTestHelper.row(tunnels.getChildAt(1) as RecyclerView, 0).findViewById<TextView>(R.id.tvStart).text.toString())
    }

    @Test
    fun projectInfoSheetTempBuildingPanoramaAndBackToUnitProjects() {
        TestHelper.server(tables.dropLast(1) + """,
            "ProjectInfoProject": [{"project": "乐西高速", "project_start": "2020-01-01", "project_end": "2024-12-31"}],
            "TempBuilding": [{"temp_building_name": "一号拌合站", "temp_building_latitude": "28.2", "temp_building_longitude": "103.0", "url": "http://localhost:18080/p1"},
              {"temp_building_name": "二号钢筋场", "unit_proj_type": 2, "temp_building_latitude": "28.4", "temp_building_longitude": "103.2", "url": "http://localhost:18080/p2"}]
        }""")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHelper.waitUntil { projects(activity).size == 2 }
        activity.findViewById<View>(R.id.rlPrjInfo).performClick()
        TestHelper.waitUntil { activity.window.decorView.findViewById<TextView>(R.id.tvContent) != null }
        // The sheet shows the project name, a newline, and then start and end joined by "——".
        assertEquals("乐西高速\n2020-01-01——2024-12-31", activity.window.decorView.findViewById<TextView>(R.id.tvContent).text.toString())

        // btnSwitch2 swaps the list from unit projects to the two temporary buildings.
        activity.findViewById<View>(R.id.btnSwitch2).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.listProject)
        TestHelper.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        // a building of type 2 or 3 stands out: its label is the plain one in inverted colours
        val labels = activity.findViewById<MapView>(R.id.mapView).map.mapScreenMarkers.map { it.icons[0].bitmap.getPixel(0, 0) }
        assertEquals(labels[0] xor 0xFFFFFF, labels[1])
        // Picking a building opens the panorama with that building's url and its name as areaName.
        BimTestHelper.row(list, 0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PanoramicActivity::class.java.name, next.component!!.className)
        assertEquals("http://localhost:18080/p1", next.getStringExtra("url"))
        assertEquals("一号拌合站", next.getStringExtra("areaName"))

        // the panorama switches to the picked building's page
        val panorama = Robolectric.buildActivity(PanoramicActivity::class.java, next).setup().get()
        val webView = panorama.findViewById<WebViewGroup>(R.id.webView).webView
        assertEquals("http://localhost:18080/p1", shadowOf(webView).lastLoadedUrl)
        // llArea opens a picker. Choosing row 1 and confirming sets the title to the second
        // building and loads its url in the same web view.
        panorama.findViewById<View>(R.id.llArea).performClick()
        val picker = panorama.window.decorView.findViewById<RecyclerView>(R.id.listView)
        BimTestHelper.row(picker, 1).performClick()
        panorama.window.decorView.findViewById<View>(R.id.btnDetermine).performClick()
        assertEquals("二号钢筋场", text(panorama, R.id.tvTitle))
        assertEquals("http://localhost:18080/p2", shadowOf(webView).lastLoadedUrl)

        // back to the unit projects: their list and marker replace the buildings'
        activity.findViewById<View>(R.id.btnSwitch1).performClick()
        TestHelper.waitUntil { projects(activity) == listOf("一号隧道", "二号隧道") }
        val markers = activity.findViewById<MapView>(R.id.mapView).map.mapScreenMarkers
        assertEquals(listOf("二号隧道"), markers.map { (it.`object` as TunnelUnitProjectE).unit_proj_name })
    }
}
