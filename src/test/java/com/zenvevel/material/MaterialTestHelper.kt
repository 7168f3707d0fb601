package com.zenvevel.material

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.material.mvp.ui.activity.MaterialFestivalActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Records and steps shared by the material tests.
 */
object MaterialTestHelper {

    val thisMonth: String = SimpleDateFormat("yyyy-MM").format(Date())

    /** One comparison row, as the stat ops answer it. */
    fun row(id: Int, type: String, month: String = thisMonth, status: Int = 1, plan: String = "100", real: String = "90") =
        """{"material_information_id": $id, "material_information": "$type", "material_information_name": "材料$id",
            "material_information_specification": "规格$id", "material_information_unit": "t", "material_stat_month": "$month",
            "dosage_status": $status, "plan_dosage": "$plan", "real_dosage": "$real", "left_dosage": "10", "dosage_percent": "10",
            "usage_statistics_quantity": ${id * 3}, "total_plan_dosage": "1000", "total_real_dosage": "900", "total_left_dosage": "100",
            "total_dosage_percent": "10", "total_usage_statistics_quantity": "300", "total_dosage_status": 1}"""

    /** Grants the signed-in account (1) the query action in these modules. */
    fun grants(vararg keys: String) = keys.joinToString(",") { """{"account_id": 1, "key": "$it", "module": "query"}""" }

    /** The tab screen on the given tab, with the server holding these tables; account 1 signed in. */
    fun festival(tables: String, position: Int = 0): FragmentActivity {
        TestHelper.server(tables)
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialFestivalActivity::class.java).putExtra("position", position)
        return Robolectric.buildActivity(MaterialFestivalActivity::class.java, intent).setup().get()
    }

    /** The fragment of this class once the tab screen shows it. */
    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T {
        var found: T? = null
        TestHelper.waitUntil { found = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; found != null }
        return found!!
    }

    fun adapter(fragment: Fragment) =
        fragment.view!!.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView.adapter as BaseQuickAdapter<*, *>

    fun names(fragment: Fragment) = adapter(fragment).data.map { (it as com.zenvevel.material.entity.DesignComparisonE).material_information_name }

    fun text(fragment: Fragment, id: Int) = fragment.view!!.findViewById<TextView>(id).text.toString()

    /** Picks the row at this position in the single-pick dialog on the window, then confirms. */
    fun pick(activity: Activity, position: Int) {
        var list: RecyclerView? = null
        TestHelper.waitUntil { list = views(activity.window.decorView).filterIsInstance<RecyclerView>().lastOrNull { it.id == R.id.listView }; list != null }
        list!!.measure(0, 0); list!!.layout(0, 0, 1000, 1000)
        list!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        views(activity.window.decorView).last { it.id == R.id.btnDetermine }.performClick()
    }

    /** The labels offered by the single-pick dialog on the window. */
    fun offered(activity: Activity): List<String> {
        var list: RecyclerView? = null
        TestHelper.waitUntil { list = views(activity.window.decorView).filterIsInstance<RecyclerView>().lastOrNull { it.id == R.id.listView }; list != null }
        return (list!!.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.zenvevel.common.widget.singlepickview.SinglePickE).name }
    }

    /** Sets year and month in the month picker dialog and confirms. */
    fun pickMonth(year: Int, month: Int) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val pickers = views(root).filterIsInstance<NumberPicker>()
        pickers[0].value = year
        pickers[1].value = month
        views(root).filterIsInstance<Button>().first().performClick()
    }

    /** Lets requests already sent (the list's own first load and the lazy load's) finish. */
    fun settle() {
        repeat(3) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
