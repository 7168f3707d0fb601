/*
 * Robolectric tests of the worker detail screen. Each test first seeds AttendTestHelper.server
 * with a WorkerWorker table, and then open builds AttendanceDetailActivity with a workId extra.
 * TestHelper.waitUntil polls until the loaded name shows before anything else is read. The first
 * test checks the profile header and the tab labels, and the second switches to the wage tab and
 * reads the fragment made for it.
 */
package com.zenvevel.attendance

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zenvevel.attendance.AttendTestHelper.text
import com.zenvevel.attendance.mvp.ui.activity.AttendanceDetailActivity
import com.zenvevel.attendance.mvp.ui.fragment.WageFragment
import com.zenvevel.common.TestHelper
import com.zenvevel.common.widget.RatingBar
import com.zenvevel.common.widget.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttendanceDetailActivityTest {

    private fun open(workId: Int = 5) = Robolectric.buildActivity(AttendanceDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AttendanceDetailActivity::class.java).putExtra("workId", workId)).setup().get()

    @Test
    fun showsTheWorkersProfileAndTwoTabs() {
        AttendTestHelper.server("""{"WorkerWorker": [${AttendTestHelper.WORKER_INFO}]}""")
        val activity = open()
        // The name appears only once the profile has loaded, so the remaining fields are read
        // after it and the checks don't race the response.
        TestHelper.waitUntil { text(activity, R.id.tvName) == "王五" }
        // Code values in WORKER_INFO show as labels: gender 2 reads 女, political_status 3 reads
        // 中共党员 and has_certification 1 reads 持证.
        assertEquals("女", text(activity, R.id.tvGender))
        assertEquals("中共党员", text(activity, R.id.tvIdentity))
        assertEquals("持证", text(activity, R.id.tvCertificate))
        assertEquals(String.format(activity.getString(R.string.attend_work_years), "6"), text(activity, R.id.tvSeniority))
        // The labour, team and work type names are joined with hyphens in that order.
        assertEquals("川建劳务-钢筋班-钢筋工", text(activity, R.id.tvWorkType))
        // The score string "4.5" becomes the rating bar's star value, compared within 0.01.
        assertEquals(4.5f, activity.findViewById<RatingBar>(R.id.ratingBar).star, 0.01f)
        val tabs = activity.findViewById<ViewGroup>(R.id.tabLayout)
        assertEquals(listOf("考勤", "工资"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun wageTabShowsTheBankCardKeptFromBeforeItsViewAndTheWageList() {
        AttendTestHelper.server("""{"WorkerWorker": [${AttendTestHelper.WORKER_INFO}]}""")
        val activity = open()
        TestHelper.waitUntil { text(activity, R.id.tvName) == "王五" }
        val tabs = activity.findViewById<ViewGroup>(R.id.tabLayout)
        tabs.getChildAt(1).performClick()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // The wage page's fragment comes into being only after the pager moves, so its view is
        // polled for before it is read.
        TestHelper.waitUntil { activity.supportFragmentManager.fragments.any { it is WageFragment && it.view != null } }
        val wage = activity.supportFragmentManager.fragments.first { it is WageFragment }.view!!
        // The bank data came with the profile, which loaded before this view existed, so the
        // fragment has to show values kept from that earlier load.
        assertEquals("农业银行", text(wage, R.id.tvBank))
        // The card number is shown in groups of four: 6228480012345678 becomes 6228 4800 1234
        // 5678.
        assertEquals("6228 4800 1234 5678", text(wage, R.id.tvCardNumber))
        assertEquals(13, AttendTestHelper.rows<String>(wage.findViewById<RefreshRecyclerView>(R.id.listView).recyclerView).size)
    }
}
