package com.zenvevel.log

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.log.mvp.ui.activity.LogMainActivity
import com.zenvevel.log.mvp.ui.fragment.LogFragment
import com.zenvevel.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.util.Calendar

/**
 * The log tests' records and what they do on the log screens: the area fragments, list rows and
 * the single-pick dialog.
 */
object LogTestHelper {

    val today: String = TimeUtil.getToday()
    val yesterday: String = TimeUtil.getLongDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis)
    val month: String = TimeUtil.getToday("yyyy-MM")
    /** This week's Monday, the date of its week plans. */
    val week: String = TimeUtil.getLongDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7)) }.timeInMillis)

    const val AREAS = """[{"organ_id": 1, "organ_name": "一工区"}, {"organ_id": 2, "organ_name": "二工区"}]"""

    /** A day's progress report of sub-project 10 ("左洞") in the area. */
    fun report(id: Int, date: String = today, area: Int = 1) = """{"daily_build_id": $id, "organ_id_union": $area, "daily_build_date": "$date",
        "sub_unit_id": 10, "sub_unit_name": "左洞$id", "unit_proj_id_union": 5, "unit_proj_pile_prefix": "DK", "account_name": "张工", "url": "",
        "build_details": [{"build_part": "上台阶", "build_part_type": 1, "daily_detail_pile_start": "1+100", "daily_detail_pile_end": "1+103",
        "daily_detail_pile_length": "3", "part_build_length": "100", "daily_build_rock": "IV", "daily_build_support": "锚喷", "materials": []}],
        "rock_alters": [{"rock_alter_pile_start": "1+100", "rock_alter_pile_end": "1+102", "rock_alter_src": "IV", "rock_alter_dst": "V"}]}"""

    /** The weather of a day in the area, with its site situation. */
    fun weather(id: Int, date: String = today, area: Int = 1, situation: String = "掘进正常") = """{"daily_weather_id": $id, "organ_id_union": $area,
        "daily_build_date": "$date", "daily_weather": "晴", "daily_weather_temperature": "20", "daily_weather_wind": "3级", "daily_weather_humidity": "40%",
        "daily_weather_situation": "$situation", "daily_weather_safe_situation": "安全", "daily_weather_problem": "无", "daily_weather_files": "",
        "account_name": "李工", "account_pic": "", "file_list": []}"""

    /** The area's sub-projects of the day (or week, or month): 左洞 (10) and 右洞 (11, reported). */
    fun subUnits(date: String = today, area: Int = 1, situation: Int = 0) = """{"organ_id_union": $area, "date": "$date", "daily_situation": $situation,
        "sub_unit_list": [{"sub_unit_id": 10, "sub_unit_name": "左洞", "unit_proj_id_union": 5, "daily_build": 0, "month_plan": 0, "week_plan": 0},
                          {"sub_unit_id": 11, "sub_unit_name": "右洞", "unit_proj_id_union": 5, "daily_build": 1, "month_plan": 1, "week_plan": 1}]}"""

    /** The parts of sub-project 10 to report today, in the stake range 1+000 to 2+000. */
    val parts = """{"sub_unit_id": 10, "unit_proj_id_union": 5, "daily_build_date": "$today", "sub_unit_type": 1,
        "sub_unit_pile_start": "1+000", "sub_unit_pile_end": "2+000", "unit_proj_pile_prefix": "DK",
        "build_parts": [{"build_part": "上台阶", "build_part_type": 1, "new_pile_start": "1+100", "new_pile_end": "1+100",
        "daily_build_rock": "", "daily_build_support": "锚喷", "materials": []}]}"""

    /** The log screens opened by the current test. */
    private val opened = mutableListOf<ActivityController<LogMainActivity>>()

    /** Closes the log screens the test opened, so that their fragments no longer hear the log's events. */
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    fun server(tables: String): StandInServer {
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        return TestHelper.server(tables)
    }

    fun main(): ActivityController<LogMainActivity> = Robolectric.buildActivity(LogMainActivity::class.java).setup().also { opened.add(it) }

    /** The fragment of the area at index in the log tab at tab, once its view exists. */
    fun <T : Fragment> area(activity: LogMainActivity, tab: Int, index: Int): T {
        TestHelper.waitUntil {
            val log = activity.supportFragmentManager.fragments.filterIsInstance<LogFragment>().getOrNull(tab)
            log != null && log.childFragmentManager.fragments.getOrNull(index)?.view != null
        }
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.fragments.filterIsInstance<LogFragment>()[tab].childFragmentManager.fragments[index] as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(list: RefreshRecyclerView) = (list.recyclerView.adapter as BaseQuickAdapter<T, *>).data

    /** Lays the list out so that its rows exist as views, and returns the row at adapter position. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The list scrolled to its end, as on a screen shorter than the list. */
    fun scrollToEnd(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 300)
        list.scrollBy(0, 100000)
    }

    /** The entries of the single-pick dialog shown over the activity. */
    fun pickerEntries(activity: Activity): List<String> =
        activity.window.decorView.findViewById<NumberPicker>(R.id.pickerView)?.displayedValues?.toList() ?: emptyList()

    /** Picks the entry at position in the single-pick dialog and confirms. */
    fun pick(activity: Activity, position: Int) {
        activity.window.decorView.findViewById<NumberPicker>(R.id.pickerView).value = position
        activity.window.decorView.findViewById<View>(R.id.btnDetermine).performClick()
    }

    /** No request that shows the loading layer is running any more (its answer has reached the screen). */
    fun answered(activity: Activity) = activity.window.decorView.findViewById<View>(R.id.progressBar) == null

    /** Confirms the ask dialog shown over the activity. */
    fun confirm(activity: Activity) {
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
    }

    /** Types the stake and its mileage on the keypad shown over the activity, and confirms. */
    fun keypad(activity: Activity, stake: String, mileage: String) {
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        val window = activity.window.decorView
        stake.forEach { window.findViewById<View>(keys[it - '0']).performClick() }
        window.findViewById<EditText>(R.id.etMileage).requestFocus()
        mileage.forEach { window.findViewById<View>(keys[it - '0']).performClick() }
        window.findViewById<View>(R.id.btnDetermine).performClick()
    }

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    fun start(cls: Class<out Activity>, intent: Intent): Activity = Robolectric.buildActivity(cls, intent).setup().get()
}
