/*
 * Shared records and view helpers for the safe tests. server() writes the account and node ids to
 * shared preferences and seeds the server with every table at once. Its readings are built by
 * reading() and monthReadings() from today and month, so the records follow the current date. The
 * view helpers lay lists out before reading their holders, and they walk the window's view tree to
 * find dialog lists and calendar days.
 */
package com.zenvevel.safe

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.safe.entity.GasValueE
import com.zenvevel.safe.mvp.ui.activity.GasDetailActivity
import com.zenvevel.server.StandInServer
import org.robolectric.RuntimeEnvironment

/**
 * The safe tests' records: one tunnel line with positions K1 and K2, today's readings of 可燃气 at
 * K1 (two) and K2 (one), a month of readings on days 2 and 5, two cameras, one capture.
 */
object SafeFixtures {

    /**
     * Read once, when the object is first used; month is its first seven characters, the year and
     * month part.
     */
    val today = TimeUtil.getToday()
    val month = today.substring(0, 7)

    /**
     * Builds one GasDetect record; the time gets :00 seconds appended and gas_detect_month is cut
     * from date, so every reading agrees with its own date.
     */
    fun reading(position: String, time: String, value: String, status: String, date: String = today, gas: String = "可燃气") =
        """{"detect_date": "$date", "detect_time": "$time:00", "gas": "$gas", "gas_value": "$value", "gas_status": "$status",
            "position": "$position", "tunnel_line": "左线", "tunnel_name": "1号隧道", "gas_detect_month": "${date.substring(0, 7)}"}"""

    /** Twelve readings a day (one each two hours) for days 1 to 5: 7 at 08:00 on day 2, 9 at 08:00 on day 5, else 0. */
    fun monthReadings() = (1..5).flatMap { day -> (0 until 12).map { slot ->
        val value = if (slot == 4 && day == 2) "7" else if (slot == 4 && day == 5) "9" else "0"
        // slot * 2 is the hour, so slot 4 is 08:00; only the value 9 is given the status 预警.
        reading("K1", String.format("%02d:00", slot * 2), value, if (value == "9") "预警" else "正常", String.format("%s-%02d", month, day))
    } }.joinToString(",")

    /**
     * One query grant for account 1 per key, joined to be embedded in the PrivateAction array;
     * with no keys the array is empty.
     */
    fun grants(vararg keys: String) = keys.joinToString(",") { """{"account_id": 1, "key": "$it", "module": "query"}""" }

    /**
     * Passing keys replaces the whole default set, so server("YsyVideo") grants that module alone.
     */
    fun server(vararg keys: String = arrayOf("SafeDailyInspection", "SafeRectify", "YsyVideo", "GasDetectInfo", "SafeSmartCapture"),
               positions: Boolean = true): StandInServer {
        // accountId 1 matches account_id in every grant that grants() writes.
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "permission_node_id", 7)
        return TestHelper.server("""{
            "PrivateAction": [${grants(*keys)}],
            "YsyToken": [{"token": "tk1", "token_app_key": "ak1"}],
            "GasDetectPosition": [${if (!positions) "" else """{"tunnel_line": "左线", "tunnel_name": "1号隧道", "postions": [{"position": "K1"}, {"position": "K2"}]}"""}],
            "GasDetect": [${reading("K1", "08:00", "12", "正常")}, ${reading("K1", "10:00", "30", "预警")}, ${reading("K2", "09:00", "5", "正常")},
                          ${reading("K1", "08:00", "1", "正常", TimeUtil.getPreDate(-1))}],
            "GasDetectDuration": [${monthReadings()}],
            "YsyVideoList": [{"video_id": 1, "camera": "洞口", "camera_dev_serial": "S1", "camera_channel": "1", "camera_control": 1, "video_position": "洞口区"},
                             {"video_id": 2, "camera": "掌子面", "camera_dev_serial": "", "camera_channel": "", "camera_control": 0, "video_position": "洞内"}],
            "YsyVideoPosition": [{"video_position": "洞口区"}, {"video_position": "洞内"}],
            "YsyVideoOrder": [{"video_id": 2}],
            "SafeSmartCapture": [{"capture_id": 1, "organ_id": 7, "capture_content": "未戴安全帽", "capture_date": "2026-12-01"},
                                 {"capture_id": 2, "organ_id": 8, "capture_content": "其他", "capture_date": "2026-12-02"}],
            "SafeEducation": [{"education_theme": "入场教育", "education_date": "2026-12-01"}],
            "SafeDailyInspection": [{"daily_inspection_content": "临边防护", "daily_inspection_date": "2026-12-02", "daily_inspection_position": "K1"}],
            "SafeRectify": [{"rectify_content": "补设护栏", "rectify_date": "2026-12-03"}]
        }""")
    }

    /**
     * The gas value, together with line, tunnel and position strings, for GasDetailActivity.
     */
    fun detailIntent() = Intent(RuntimeEnvironment.getApplication(), GasDetailActivity::class.java)
        .putExtra("gasValueE", GasValueE("可燃气", "%LEL", 20f, 50f, 100f))
        .putExtra("tunnelLine", "左线").putExtra("tunnelName", "1号隧道").putExtra("position", "K1")

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The rows of a list, laid out so that their holders exist. */
    fun rows(list: RecyclerView): List<View> {
        // Laying out at 1000x3000 creates holders only for rows that fit; a row past that height
        // would make findViewHolderForAdapterPosition return null and fail the !!.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The list inside a RefreshRecyclerView. */
    fun list(activity: Activity) = activity.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView

    /** The dialog's list on the window (the last list with that id, the screen may have its own). */
    fun dialogList(activity: Activity): RecyclerView? {
        // found is overwritten during the depth-first walk, so the last match in tree order wins.
        var found: RecyclerView? = null
        fun walk(v: View) {
            if (v is RecyclerView && v.id == R.id.listView) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** Taps a row of the pick dialog on the window. */
    fun pick(activity: Activity, position: Int) {
        // Waits until the dialog's list exists before tapping; position counts from 0.
        TestHelper.waitUntil { dialogList(activity) != null }
        rows(dialogList(activity)!!)[position].performClick()
    }

    /** The day views of the calendar dialog on the window. */
    fun days(activity: Activity): List<TextView> {
        val result = mutableListOf<TextView>()
        fun walk(v: View) {
            // A day is any TextView whose text parses as an integer, collected in tree order.
            if (v is TextView && v.text.toString().toIntOrNull() != null) result.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView.findViewById(R.id.calendarView))
        return result
    }

    /**
     * A day counts as marked only when its background is a ColorDrawable of exactly 0xFFC8E6C9;
     * any other background type casts to null and is skipped.
     */
    fun markedDays(activity: Activity) = days(activity).filter { (it.background as? ColorDrawable)?.color == 0xFFC8E6C9.toInt() }.map { it.text.toString().toInt() }
}
