/*
 * Robolectric tests of the archive tab's list and its detail screen. Most tests seed the server,
 * open the home, switch to the archive tab through archive(), and compare the doc_number values of
 * the list's rows. They cover paging (20 rows, then 3 more after scrolling to the end), catalogue
 * and date-range filters that combine, and a row click starting TechnologyArchiveDetailActivity
 * with the document as a parcelable extra. The last test builds the detail screen directly, checks
 * its fields and file row, and follows that row into DownloadFileActivity until the row's icon
 * changes.
 */
package com.zenvevel.quality

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.quality.QualityTestHelper.track
import com.zenvevel.quality.QualityTestHelper.doc
import com.zenvevel.quality.QualityTestHelper.fragment
import com.zenvevel.quality.QualityTestHelper.home
import com.zenvevel.quality.QualityTestHelper.list
import com.zenvevel.quality.QualityTestHelper.loaded
import com.zenvevel.quality.QualityTestHelper.pick
import com.zenvevel.quality.QualityTestHelper.row
import com.zenvevel.quality.QualityTestHelper.rows
import com.zenvevel.quality.QualityTestHelper.scrollToEnd
import com.zenvevel.quality.QualityTestHelper.server
import com.zenvevel.quality.QualityTestHelper.text
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.mvp.ui.activity.TechnologyActivity
import com.zenvevel.quality.mvp.ui.activity.TechnologyArchiveDetailActivity
import com.zenvevel.quality.mvp.ui.fragment.TechnologyArchiveFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TechnologyArchiveFragmentTest {

    @After
    fun closeActivities() = QualityTestHelper.closeAll()

    /**
     * Maps the current rows to doc numbers in list order, so assertions check order as well as
     * content.
     */
    private fun numbers(page: View) = rows<TechnologyDocE>(list(page)).map { it.doc_number }

    /** The home with its archive tab shown. */
    private fun archive(activity: TechnologyActivity): View {
        // getChildAt(1) returns null until both tabs exist and performClick on it would then
        // throw, so wait for exactly two tab views first.
        TestHelper.waitUntil { activity.findViewById<ViewGroup>(R.id.tabLayout).childCount == 2 }
        activity.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        // The fragment's root view, in which the tests find the list and the filter controls.
        return fragment<TechnologyArchiveFragment>(activity).view!!
    }

    @Test
    fun listsDocumentsPagedAndADocumentOpens() {
        // 23 documents, JS-1 to JS-23, which is more than the first page of 20.
        server("""{"QualityDoc": [${(1..23).joinToString { doc(it, "JS-$it") }}]}""")
        val activity = home()
        val page = archive(activity)
        // Only the first 20 rows load at first; the other 3 appear only after scrolling to the
        // end.
        TestHelper.waitUntil { numbers(page).size == 20 }
        loaded(page)
        scrollToEnd(list(page))
        TestHelper.waitUntil { numbers(page).size == 23 }

        // Row index 2 is the third document, JS-3, and it must arrive as the technologyDocE extra.
        row(list(page), 2).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TechnologyArchiveDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("JS-3", detail.getParcelableExtra<TechnologyDocE>("technologyDocE")!!.doc_number)
    }

    @Test
    fun filtersByCatalogueAndDateRange() {
        // JS-1 and JS-3 use doc's default catalogue and JS-2 is 检测报告; JS-1 and JS-2 share a start
        // date, and JS-3's is in the following month.
        server("""{"QualityDocCatalog": [{"catalog": "施工方案"}, {"catalog": "检测报告"}], "QualityDoc": [
            ${doc(1, "JS-1", extra = """, "doc_date_start": "2024-05-03"""")},
            ${doc(2, "JS-2", "检测报告", """, "doc_date_start": "2024-05-03"""")},
            ${doc(3, "JS-3", extra = """, "doc_date_start": "2024-06-01"""")}]}""")
        val activity = home()
        val page = archive(activity)
        TestHelper.waitUntil { numbers(page).size == 3 }

        page.findViewById<View>(R.id.rlTable).performClick()
        pick(activity, 1) // after "all catalogues"
        assertEquals("施工方案", text(page, R.id.tvTable))
        // Choosing 施工方案 keeps JS-1 and JS-3 and drops JS-2.
        TestHelper.waitUntil { numbers(page) == listOf("JS-1", "JS-3") }

        page.findViewById<View>(R.id.llRangeDate).performClick()
        // The range comes from an activity started for result; the test answers it itself with
        // RESULT_OK and a Pair of start and end under the key data.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().putExtra("data", Pair("2024-05-03", "2024-05-10")))
        // The catalogue filter is still active, and the range excludes JS-3's later date, so only
        // JS-1 remains.
        TestHelper.waitUntil { numbers(page) == listOf("JS-1") }
        assertEquals("2024-05-03 2024-05-10", text(page, R.id.tvStartDate) + " " + text(page, R.id.tvEndDate))

        page.findViewById<View>(R.id.rlTable).performClick()
        // Index 0 is the all-catalogues entry; the date range still applies, so JS-1 and JS-2
        // return and JS-3 stays out.
        pick(activity, 0)
        TestHelper.waitUntil { numbers(page) == listOf("JS-1", "JS-2") }
    }

    @Test
    fun theDocumentDetailShowsItAndItsFilesDownload() {
        // No records are needed; the server only has to serve the 10-byte r.pdf.
        val server = server("{}").apply { putFile("r.pdf", ByteArray(10)) }
        // Replaces the document's empty file_list with one file under the server's files/ path;
        // this relies on doc writing file_list exactly as an empty array, otherwise replace
        // changes nothing.
        val json = doc(1, "JS-1").replace(""""file_list": []""", """"file_list": [{"url": "${server.baseUrl()}files/r.pdf", "org_name": "报告.pdf", "file_size": 10}]""")
        val intent = Intent(RuntimeEnvironment.getApplication(), TechnologyArchiveDetailActivity::class.java)
            .putExtra("technologyDocE", Gson().fromJson(json, TechnologyDocE::class.java))
        val activity = track(Robolectric.buildActivity(TechnologyArchiveDetailActivity::class.java, intent).setup()).get()
        // The document's catalogue is expected as the screen title.
        assertEquals("施工方案", activity.title.toString())
        assertEquals(listOf("JS-1", "2024-05-03", "2024-05-01", "备注1"),
            listOf(R.id.tvName, R.id.tvDate, R.id.tvCreationDate, R.id.tvRemarks).map { text(activity, it) })
        val files = activity.findViewById<RecyclerView>(R.id.listFile)
        assertEquals("报告.pdf", text(row(files, 0), R.id.tvFileName))

        row(files, 0).performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadFileActivity::class.java.name, download.component!!.className)
        // Robolectric does not launch started activities by itself, so the download screen is
        // built from the captured intent; the test then polls until the row's icon is created from
        // btn_safe_fileread.
        track(Robolectric.buildActivity(DownloadFileActivity::class.java, download).setup())
        TestHelper.waitUntil { shadowOf(row(files, 0).findViewById<ImageView>(R.id.ivFileDown).drawable).createdFromResId == R.mipmap.btn_safe_fileread }
    }
}
