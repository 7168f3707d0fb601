/*
 * Robolectric tests of the daily progress page, the ProgressFragment of the first tab. They cover
 * paging the day's reports and choosing days on the date strip or in the calendar. They also cover
 * uploading and back-filling weather, editing and deleting the site situation and reports, and
 * starting reports from the picker. open seeds the server with the areas plus the given tables,
 * opens the log screen and keeps the first area's page view in page. list, reportRow and header
 * look up their views in that page each time they are called, and uploads and edits are checked in
 * the server's tables.
 */
package com.zenvevel.log

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.common.widget.datechooseview.DateChooseDayView
import com.zenvevel.log.LogTestHelper.AREAS
import com.zenvevel.log.LogTestHelper.answered
import com.zenvevel.log.LogTestHelper.area
import com.zenvevel.log.LogTestHelper.confirm
import com.zenvevel.log.LogTestHelper.main
import com.zenvevel.log.LogTestHelper.parts
import com.zenvevel.log.LogTestHelper.pick
import com.zenvevel.log.LogTestHelper.pickerEntries
import com.zenvevel.log.LogTestHelper.report
import com.zenvevel.log.LogTestHelper.row
import com.zenvevel.log.LogTestHelper.rows
import com.zenvevel.log.LogTestHelper.scrollToEnd
import com.zenvevel.log.LogTestHelper.server
import com.zenvevel.log.LogTestHelper.subUnits
import com.zenvevel.log.LogTestHelper.text
import com.zenvevel.log.LogTestHelper.today
import com.zenvevel.log.LogTestHelper.weather
import com.zenvevel.log.LogTestHelper.yesterday
import com.zenvevel.log.entity.DailyProgressE
import com.zenvevel.log.entity.SituationE
import com.zenvevel.log.mvp.ui.activity.LogDayCalendarActivity
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import com.zenvevel.log.mvp.ui.activity.ReportProgressActivity
import com.zenvevel.log.mvp.ui.activity.ReportSceneActivity
import com.zenvevel.log.mvp.ui.fragment.ProgressFragment
import com.zenvevel.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File
import java.util.Calendar
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProgressFragmentTest {

    private lateinit var activity: LogMainActivity
    private lateinit var page: View

    /**
     * tables is a run of JSON members that is spliced in after the Organ member.
     */
    private fun open(tables: String): StandInServer {
        val stored = server("""{"Organ": $AREAS, $tables}""")
        activity = main().get()
        // The first area of tab 0, organ 1, is the page that every test here reads.
        page = area<ProgressFragment>(activity, 0, 0).view!!
        return stored
    }

    /**
     * A getter, so each use looks the list up again in the page view.
     */
    private val list get() = page.findViewById<RefreshRecyclerView>(R.id.listProgress)

    /** The header (site situation) is the list's row 0; reports follow it. */
    private fun reportRow(position: Int) = row(list.recyclerView, position + 1)

    /** The site situation, in the list's header row. */
    private fun header() = (row(list.recyclerView, 0) as ViewGroup).getChildAt(0)

    @After
    fun close() = LogTestHelper.close()

    @Test
    fun theDaysReportsArePagedAndAnotherDayIsPickedOnTheStrip() {
        // Twelve reports today and one yesterday; only today's belong to the first load.
        open(""""TunnelDailyBuild": [${(1..12).joinToString { report(it) }}, ${report(13, yesterday)}], "TunnelDailyWeather": [${weather(1)}]""")
        // The first page holds 10 reports; the other 2 of today's 12 load only when the list
        // scrolls to its end.
        TestHelper.waitUntil { rows<DailyProgressE>(list).size == 10 }
        assertEquals("左洞1", text(reportRow(0), R.id.tvProject))
        assertEquals("DK1+100一DK1+103", text(row(reportRow(0).findViewById(R.id.listPart), 0), R.id.tvStation))
        // The rock change list uses the same station format, here DK1+100一DK1+102 from
        // rock_alters.
        assertEquals("DK1+100一DK1+102", text(row(reportRow(0).findViewById(R.id.listRockChange), 0), R.id.tvStation))
        scrollToEnd(list.recyclerView)
        TestHelper.waitUntil { rows<DailyProgressE>(list).size == 12 }

        val strip = page.findViewById<DateChooseDayView>(R.id.dayChoose)
        strip.getChildAt(2).performClick() // the strip's second day: yesterday
        // Report 13 is the only one dated yesterday.
        TestHelper.waitUntil { rows<DailyProgressE>(list).map { it.daily_build_id } == listOf(13) }
        // A past day's report shows no edit button.
        assertEquals(View.GONE, reportRow(0).findViewById<View>(R.id.btnEdit).visibility)
        // The strip's selected time formats back to yesterday's date.
        assertEquals(yesterday, TimeUtil.getLongDateMultiply1000(strip.selectTime))
    }

    @Test
    fun aDayPickedInTheCalendarIsShown() {
        // The report is dated on a fixed day, which the test reaches through the calendar below.
        open(""""TunnelDailyBuild": [${report(1, "2026-03-05")}], "TunnelDailyWeather": []""")
        // Child 0 of the strip opens the calendar for a result, with area id 1.
        page.findViewById<DateChooseDayView>(R.id.dayChoose).getChildAt(0).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LogDayCalendarActivity::class.java.name, request.intent.component!!.className)
        assertEquals(1, request.intent.getIntExtra("areaId", 0))
        // Calendar months are zero-based, so month index 2 and day 5 match the report's date; the
        // time is passed in milliseconds.
        val picked = Calendar.getInstance().apply { set(2026, 2, 5) }.timeInMillis
        // Feeding the result back makes the page load that day's reports.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("time", picked))
        TestHelper.waitUntil { rows<DailyProgressE>(list).map { it.daily_build_id } == listOf(1) }
    }

    @Test
    fun todaysWeatherIsUploadedThenEdited() {
        // Weather exists only for yesterday, so today has none and the button offers a first
        // upload.
        val server = open(""""TunnelDailyBuild": [], "TunnelDailyWeather": [${weather(1, yesterday)}]""")
        val weatherView = page.findViewById<View>(R.id.weatherLayout)
        // the day's weather is asked for before its reports: once these have answered, a late empty
        // weather answer can no longer turn the upload that follows back into a first upload
        TestHelper.waitUntil { !(list.getChildAt(0) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing }
        assertEquals("上传天气", text(weatherView, R.id.btnUploadWeather))
        weatherView.findViewById<EditText>(R.id.etWeather).setText("雨")
        weatherView.findViewById<EditText>(R.id.etTemperature).setText("12")
        weatherView.findViewById<View>(R.id.btnUploadWeather).performClick()
        // answered waits for the loading layer to go, so the screen has taken the upload's reply
        // before the next step.
        TestHelper.waitUntil { server.table("TunnelDailyWeather").size == 2 && answered(activity) }
        val uploaded = server.table("TunnelDailyWeather")[1]
        // Organ 1 is the page's area, and the date is today.
        assertEquals(listOf("雨", "12", 1L, today), listOf(uploaded["daily_weather"], uploaded["daily_weather_temperature"], uploaded["organ_id_union"], uploaded["daily_build_date"]))

        weatherView.findViewById<EditText>(R.id.etWeather).setText("阴")
        // Now that today's weather is on record, the same button edits it.
        weatherView.findViewById<View>(R.id.btnUploadWeather).performClick()
        // uploaded is the server's own record map, so it changes when the edit is stored.
        TestHelper.waitUntil { uploaded["daily_weather"] == "阴" }
        // The edit changed the record rather than adding one.
        assertEquals(2, server.table("TunnelDailyWeather").size)
    }

    @Test
    fun theSiteSituationIsShownEditedAndDeleted() {
        // Today's weather carries the situation '掘进正常', so the header row is shown.
        val server = open(""""TunnelDailyBuild": [], "TunnelDailyWeather": [${weather(1)}]""")
        TestHelper.waitUntil { header().visibility == View.VISIBLE }
        assertEquals(listOf("掘进正常", "安全", "无", "李工"), listOf(R.id.tvScene, R.id.tvSafe, R.id.tvQuestion, R.id.tvUploader).map { text(header(), it) })
        assertEquals("晴", text(page, R.id.etWeather))
        // Because weather exists for today, the button reads '修改天气'.
        assertEquals("修改天气", text(page, R.id.btnUploadWeather))

        header().findViewById<View>(R.id.btnEdit).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReportSceneActivity::class.java.name, intent.component!!.className)
        // The edit screen gets the whole SituationE, identified by its weather id 1.
        assertEquals(1, (intent.getSerializableExtra("situationE") as SituationE).daily_weather_id)
        val scene = LogTestHelper.start(ReportSceneActivity::class.java, intent)
        assertEquals("掘进正常", text(scene.window.decorView, R.id.etScene))
        scene.findViewById<EditText>(R.id.etScene).setText("二衬施工")
        scene.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { scene.isFinishing }
        // The situation is stored on the weather record itself, at index 0.
        assertEquals("二衬施工", server.table("TunnelDailyWeather")[0]["daily_weather_situation"])
        TestHelper.waitUntil { text(header(), R.id.tvScene) == "二衬施工" }

        header().findViewById<View>(R.id.btnDelete).performClick()
        confirm(activity)
        TestHelper.waitUntil { header().visibility == View.GONE }
        // Deleting clears the situation text but keeps the weather record.
        assertEquals("", server.table("TunnelDailyWeather")[0]["daily_weather_situation"])
    }

    @Test
    fun theSiteSituationIsReportedWithAPhoto() {
        // No Organ table is needed, because the scene screen is opened directly rather than
        // through the log screen.
        val server = server("""{"TunnelDailyWeather": [${weather(1, situation = "")}]}""")
        val scene = LogTestHelper.start(ReportSceneActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ReportSceneActivity::class.java)
            .putExtra("pageType", 1).putExtra("areaId", 1).putExtra("weatherId", 1).putExtra("date", today))
        scene.findViewById<EditText>(R.id.etScene).setText("仰拱开挖")
        val photos = scene.findViewById<ViewGroup>(R.id.picList)
        // The last child of picList is the add-photo item; clicking it starts a picker for a
        // result.
        photos.getChildAt(photos.childCount - 1).performClick()
        val file = File(scene.cacheDir, "scene.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker's answer is a file URI pointing to the three bytes written just before.
        shadowOf(scene).receiveResult(shadowOf(scene).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        scene.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { scene.isFinishing }
        val saved = server.table("TunnelDailyWeather")[0]
        assertEquals("仰拱开挖", saved["daily_weather_situation"])
        // The saved files field is a URL the test server serves; downloading it gives back the
        // same three bytes.
        assertEquals(listOf<Byte>(1, 2, 3), OkHttpClient().newCall(Request.Builder().url(saved["daily_weather_files"] as String).build()).execute().body()!!.bytes().toList())
    }

    @Test
    fun aReportIsEditedAndDeletedAndTheMainScreensProgressRefreshed() {
        val server = open(""""TunnelDailyBuild": [${report(1)}, ${report(2)}], "TunnelDailyWeather": [${weather(1)}]""")
        // Also waits for the refresh to end before any row is clicked.
        TestHelper.waitUntil { rows<DailyProgressE>(list).size == 2 && !(list.getChildAt(0) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout).isRefreshing }
        // reportRow(1) is report 2; its edit starts ReportProgressActivity with pageType 1 and the
        // report itself.
        reportRow(1).findViewById<View>(R.id.btnEdit).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReportProgressActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("pageType", 0))
        assertEquals(2, (intent.getSerializableExtra("dailyProgressE") as DailyProgressE).daily_build_id)

        val posted = mutableListOf<Any>()
        // Listens on the "update_home_progress" tag to count what the delete posts.
        val home = object {
            @Subscriber(tag = "update_home_progress")
            fun onProgress(any: Any) { posted.add(any) }
        }
        // The listener is registered only around the delete and unregistered after it, because the
        // default EventBus is shared across tests.
        EventBus.getDefault().register(home)
        reportRow(0).findViewById<View>(R.id.btnDelete).performClick()
        confirm(activity)
        TestHelper.waitUntil { rows<DailyProgressE>(list).map { it.daily_build_id } == listOf(2) }
        EventBus.getDefault().unregister(home)
        assertEquals(listOf(2L), server.table("TunnelDailyBuild").map { it["daily_build_id"] })
        // One delete posts exactly one progress update.
        assertEquals(1, posted.size)
    }

    @Test
    fun todaysReportStartsFromThePickerOnceTheWeatherIsUp() {
        // The only weather row belongs to area 2, so area 1 has none today.
        val server = open(""""TunnelDailyBuild": [], "TunnelDailyWeather": [${weather(9, area = 2)}], "TunnelSubUnitBuild": [${subUnits()}]""")
        TestHelper.waitUntil { text(page, R.id.btnUploadWeather) == "上传天气" }
        activity.findViewById<View>(R.id.btnReport).performClick()
        // Reporting before today's weather exists shows the message '请先上传当日天气'.
        TestHelper.waitUntil { TestHelper.texts(activity).contains("请先上传当日天气") }

        page.findViewById<EditText>(R.id.etWeather).setText("晴")
        page.findViewById<View>(R.id.btnUploadWeather).performClick()
        TestHelper.waitUntil { server.table("TunnelDailyWeather").size == 2 && answered(activity) }
        activity.findViewById<View>(R.id.btnReport).performClick()
        TestHelper.waitUntil { pickerEntries(activity).isNotEmpty() }
        assertEquals(listOf("左洞", "右洞（已上报）", "现场情况"), pickerEntries(activity))
        // Picking the reported 右洞 only shows a toast and starts nothing, since the next intent
        // taken below is the scene screen's.
        pick(activity, 1)
        assertEquals("该项已上报", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.btnReport).performClick()
        // Entry 2 is the site situation, on the picker opened again by the second click.
        pick(activity, 2)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ReportSceneActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(1, 1, today), listOf(intent.getIntExtra("pageType", 0), intent.getIntExtra("areaId", 0), intent.getStringExtra("date")))
        // 10 is the id of the weather just uploaded, next after the served 9.
        assertEquals(10, intent.getIntExtra("weatherId", 0))
    }

    @Test
    fun aSavedReportIsListedAndItsSubProjectMarkedReported() {
        // parts gives sub-project 10 one part, which becomes the single part row on the report
        // screen.
        open(""""TunnelDailyBuild": [], "TunnelDailyWeather": [${weather(1)}], "TunnelSubUnitBuild": [${subUnits()}], "TunnelDateBuildPartAndMaterial": [$parts]""")
        // '修改天气' appears once today's weather has loaded, before the report is started.
        TestHelper.waitUntil { text(page, R.id.btnUploadWeather) == "修改天气" }
        activity.findViewById<View>(R.id.btnReport).performClick()
        TestHelper.waitUntil { pickerEntries(activity).isNotEmpty() }
        pick(activity, 0)
        val report = LogTestHelper.start(ReportProgressActivity::class.java, shadowOf(activity).nextStartedActivity)
        val partLayout = report.findViewById<ViewGroup>(R.id.buildPartLayout)
        TestHelper.waitUntil { partLayout.childCount == 1 }
        // Length 5 for the only part; saving adds the report on the server.
        partLayout.getChildAt(0).findViewById<EditText>(R.id.etLength).setText("5")
        report.findViewById<View>(R.id.btnRight).performClick()
        // The page's list reloads after the save and shows the new report of sub-project 10.
        TestHelper.waitUntil { rows<DailyProgressE>(list).map { it.sub_unit_id } == listOf(10) }
        activity.findViewById<View>(R.id.btnReport).performClick()
        // The picker now marks 左洞 as reported too.
        assertEquals(listOf("左洞（已上报）", "右洞（已上报）", "现场情况"), pickerEntries(activity))
    }

    @Test
    fun aPastDaysWeatherIsBackFilledOrItsWeatherUpdated() {
        // Weather exists only for two days ago, so yesterday has none.
        val twoDaysAgo = TimeUtil.getLongDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }.timeInMillis)
        val server = open(""""TunnelDailyBuild": [], "TunnelDailyWeather": [${weather(1, twoDaysAgo)}]""")
        val strip = page.findViewById<DateChooseDayView>(R.id.dayChoose)
        strip.getChildAt(2).performClick() // yesterday, without weather
        // A past day without weather offers '补报天气'.
        TestHelper.waitUntil { text(page, R.id.btnUploadWeather) == "补报天气" && answered(activity) }
        page.findViewById<EditText>(R.id.etWeather).setText("雪")
        page.findViewById<View>(R.id.btnUploadWeather).performClick()
        TestHelper.waitUntil { server.table("TunnelDailyWeather").size == 2 && answered(activity) }
        // The back-filled record is dated yesterday, for organ 1.
        assertEquals(listOf("雪", yesterday, 1L), server.table("TunnelDailyWeather")[1].let { listOf(it["daily_weather"], it["daily_build_date"], it["organ_id_union"]) })

        strip.getChildAt(3).performClick() // the day before, with its weather
        // The page shows that day's stored weather, '晴'.
        TestHelper.waitUntil { text(page, R.id.etWeather) == "晴" && answered(activity) }
        page.findViewById<EditText>(R.id.etWeather).setText("阴")
        page.findViewById<View>(R.id.btnUploadWeather).performClick()
        // Editing a past day's weather updates its record in place, so the table keeps two rows.
        TestHelper.waitUntil { server.table("TunnelDailyWeather")[0]["daily_weather"] == "阴" }
        assertEquals(2, server.table("TunnelDailyWeather").size)
    }
}
