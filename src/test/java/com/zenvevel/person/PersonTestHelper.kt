package com.zenvevel.person

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.zenvevel.common.view.entity.PersonE

/**
 * Records and finders shared by the person tests.
 */
object PersonTestHelper {

    /** The organisation tree: 项目部 (60) with 一工区 (60) and 劳务队 (70) under it, and 质检站 (50). */
    const val TREE = """[
        {"node": {"organ_id": 1, "organ": "项目部", "organ_company": "中铁", "organ_type": 60, "account_counts": 3},
         "children": [
            {"node": {"organ_id": 2, "organ": "一工区", "organ_company": "中铁", "organ_type": 60, "account_counts": 2}},
            {"node": {"organ_id": 3, "organ": "劳务队", "organ_company": "", "organ_type": 70, "account_counts": 1}}]},
        {"node": {"organ_id": 4, "organ": "质检站", "organ_company": "监理", "organ_type": 50, "account_counts": 0}}]"""

    /** A person row (QueryAccountRole) of the unit organ_node. */
    fun person(id: Int, name: String, organ: Int, extra: String = "") =
        """{"account_id": $id, "account_name": "$name", "account": "1380000000$id", "account_job": "技术员",
            "organ_node": $organ, "organ_id_union": $organ, "organ": "一工区", "organ_company": "中铁", "organ_type": 60$extra}"""

    fun personE(json: String): PersonE = Gson().fromJson(json, PersonE::class.java)

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    @Suppress("UNCHECKED_CAST")
    fun <T> rows(list: RecyclerView) = (list.adapter as BaseQuickAdapter<T, *>).data

    /** Lays the list out so that its rows exist as views, and returns the row at position. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Picks the row at position in the single-pick dialog shown over the activity and confirms. */
    fun pick(activity: Activity, position: Int) {
        var root = activity.window.decorView.findViewById<View>(R.id.tvSelectTitle).parent as ViewGroup
        while (root.findViewById<View>(R.id.listView) !is RecyclerView) root = root.parent as ViewGroup
        row(root.findViewById(R.id.listView), position).performClick()
        root.findViewById<View>(R.id.btnDetermine).performClick()
    }
}
