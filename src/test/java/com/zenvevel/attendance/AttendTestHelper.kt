package com.zenvevel.attendance

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.TestHelper

/**
 * Records and finders shared by the attendance tests. The attendance ops are served by the same
 * stand-in server, under the attendance domain (setting attend_url).
 */
object AttendTestHelper {

    /** A worker row of the home list (QueryHeadDutyDetail) for the given date. */
    fun worker(id: Int, name: String, date: String, extra: String = "") =
        """{"worker_id": $id, "account_name": "$name", "worker_type_name": "钢筋工", "duty_last_time": "$date 08:00", "month_date": "$date"$extra}"""

    /** The worker shown by the detail screen (QueryWorkerWorker). */
    const val WORKER_INFO = """{"worker_id": 5, "account_name": "王五", "account_pic_file": "", "gender": 2, "personal_score": "4.5",
        "political_status": 3, "has_certification": 1, "work_years": "6", "labour_name": "川建劳务", "team_name": "钢筋班",
        "worker_type_name": "钢筋工", "credit_card": "农业银行", "credit_card_num": "6228480012345678"}"""

    fun server(tables: String) = TestHelper.server(tables)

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
        // The dialog's list shares its id with the screen's list: look it up from the dialog's title.
        var root = activity.window.decorView.findViewById<View>(R.id.tvSelectTitle).parent as ViewGroup
        while (root.findViewById<View>(R.id.listView) !is RecyclerView) root = root.parent as ViewGroup
        row(root.findViewById(R.id.listView), position).performClick()
        root.findViewById<View>(R.id.btnDetermine).performClick()
    }
}
