package com.zenvevel.quality

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.quality.mvp.ui.activity.TechnologyActivity
import com.zenvevel.server.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Records of the quality tests and what they do on the quality screens: lists, rows, the
 * single-pick dialog.
 */
object QualityTestHelper {

    /** The work areas the account sees (QueryOrgan). */
    const val ORGANS = """"Organ": [{"organ": "一工区", "organ_id": 1, "organ_pid": 0, "organ_type": 1},
        {"organ": "二工区", "organ_id": 2, "organ_pid": 0, "organ_type": 1}]"""

    /** A technical disclosure; extra adds fields such as the server's filter keys. */
    fun disclosure(id: Int, theme: String, extra: String = "") =
        """{"quality_disclosure_id": $id, "quality_disclosure_theme": "$theme", "organ": "一工区", "senders": "张工", "parters": "李工",
            "quality_disclosure_date": "2024-05-03", "quality_disclosure_content": "内容$id", "video_list": [], "pic_list": [], "file_list": []$extra}"""

    /** An archive document; extra adds fields such as the server's filter keys. */
    fun doc(id: Int, number: String, catalog: String = "施工方案", extra: String = "") =
        """{"doc_id": $id, "doc_number": "$number", "catalog": "$catalog", "doc_date": "2024-05-03", "doc_create_date": "2024-05-01",
            "doc_remarks": "备注$id", "file_list": []$extra}"""

    /** The server with these tables, account 1 (permission node 7) signed in on the app's side. */
    fun server(tables: String): StandInServer {
        forgetFileRoots()
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "accountId", 1)
        DataHelper.setIntergerSF(RuntimeEnvironment.getApplication(), "permission_node_id", 7)
        return TestHelper.server(tables)
    }

    fun home(): TechnologyActivity = track(Robolectric.buildActivity(TechnologyActivity::class.java).setup()).get()

    private val opened = mutableListOf<ActivityController<*>>()

    /** An activity a test opened, ended after the test so that it hears no later test's events. */
    fun <A : Activity> track(controller: ActivityController<A>): ActivityController<A> = controller.also { opened.add(it) }

    fun closeAll() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        forgetFileRoots()
    }

    /**
     * FileProvider keeps the folders of the first test that opened a file (each test has its own),
     * so that a later test's files would be outside them: forget them.
     */
    private fun forgetFileRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    /** The fragment of the given type once the home shows it. */
    inline fun <reified F : Fragment> fragment(activity: TechnologyActivity): F {
        TestHelper.waitUntil { activity.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is F } as F
    }

    fun list(root: View): RecyclerView = root.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView

    /**
     * Waits until the list has had no load running for a while: it loads when set up and again
     * when first shown, and the first answer already ends its refreshing state.
     */
    fun loaded(root: View) {
        val refresh = root.findViewById<RefreshRecyclerView>(R.id.listView).getChildAt(0) as SwipeRefreshLayout
        var quietSince = 0L
        TestHelper.waitUntil {
            if (refresh.isRefreshing) quietSince = 0L else if (quietSince == 0L) quietSince = System.currentTimeMillis()
            quietSince != 0L && System.currentTimeMillis() - quietSince > 300
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<T, *>).data

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    /** Lays the list out so that its rows exist as views, and returns the row at position. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The list scrolled down to its end, as on a screen shorter than the list. */
    fun scrollToEnd(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 600)
        list.scrollBy(0, 100000)
    }

    /** Waits for the single-pick dialog over the activity, picks the row at position and confirms. */
    fun pick(activity: Activity, position: Int) {
        TestHelper.waitUntil { activity.window.decorView.findViewById<View>(R.id.tvSelectTitle) != null }
        var root = activity.window.decorView.findViewById<View>(R.id.tvSelectTitle).parent as ViewGroup
        while (root.findViewById<View>(R.id.btnDetermine) == null) root = root.parent as ViewGroup
        while (root.findViewById<View>(R.id.listView) !is RecyclerView) root = root.parent as ViewGroup
        row(root.findViewById(R.id.listView), position).performClick()
        root.findViewById<View>(R.id.btnDetermine).performClick()
        TestHelper.waitUntil { activity.window.decorView.findViewById<View>(R.id.tvSelectTitle) == null }
    }
}
