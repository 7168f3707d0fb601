package com.zenvevel.quality

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.multiview.PictureListView
import com.zenvevel.common.widget.multiview.VideoListView
import com.zenvevel.quality.QualityTestHelper.track
import com.zenvevel.quality.QualityTestHelper.disclosure
import com.zenvevel.quality.QualityTestHelper.row
import com.zenvevel.quality.QualityTestHelper.server
import com.zenvevel.quality.QualityTestHelper.text
import com.zenvevel.quality.entity.TechnologyClarificationE
import com.zenvevel.quality.mvp.ui.activity.TechnicalDetailActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TechnicalDetailActivityTest {

    @After
    fun closeActivities() = QualityTestHelper.closeAll()

    private fun open(json: String): TechnicalDetailActivity {
        val e = Gson().fromJson(json, TechnologyClarificationE::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), TechnicalDetailActivity::class.java).putExtra("clarificationE", e)
        return track(Robolectric.buildActivity(TechnicalDetailActivity::class.java, intent).setup()).get()
    }

    /**
     * The mipmap the file row's icon was made from tells a file not yet downloaded apart from one
     * that is.
     */
    private fun icon(row: View) = shadowOf((row.findViewById<ImageView>(R.id.ivFileDown)).drawable).createdFromResId

    @Test
    fun showsTheDisclosureAndAFileDownloadsThenOpens() {
        // spec.pdf is served with 100 bytes, matching the file_size given in its file_list entry.
        val server = server("{}").apply { putFile("spec.pdf", ByteArray(100) { it.toByte() }) }
        val url = server.baseUrl() + "files/"
        // Replaces the three empty lists of disclosure() with one video, two pictures and one
        // file, all under the server's files/ path.
        val activity = open(disclosure(1, "桩基交底").replace(""""video_list": [], "pic_list": [], "file_list": []""",
            """"video_list": [{"url": "${url}v.mp4", "org_name": "v.mp4", "file_size": 1}],
               "pic_list": [{"url": "${url}a.png", "org_name": "a.png", "file_size": 1}, {"url": "${url}b.png", "org_name": "b.png", "file_size": 1}],
               "file_list": [{"url": "${url}spec.pdf", "org_name": "施工方案.pdf", "file_size": 100}]"""))
        assertEquals("技术交底详情", activity.title.toString())
        assertEquals(listOf("桩基交底", "一工区", "张工", "李工", "2024-05-03", "内容1"),
            listOf(R.id.tvTheme, R.id.tvWorkArea, R.id.tvConfessor, R.id.tvConfessed, R.id.tvTime, R.id.tvContent).map { text(activity, it) })
        assertEquals(1, activity.findViewById<VideoListView>(R.id.videoList).adapter!!.itemCount)
        assertEquals(2, activity.findViewById<PictureListView>(R.id.pictureList).adapter!!.itemCount)

        val files = activity.findViewById<RecyclerView>(R.id.listFile)
        assertEquals("施工方案.pdf", text(row(files, 0), R.id.tvFileName))
        assertEquals(R.mipmap.btn_safe_filedownload, icon(row(files, 0)))
        row(files, 0).performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadFileActivity::class.java.name, download.component!!.className)
        assertEquals("${url}spec.pdf", download.getParcelableExtra<FileE>("fileInfo")!!.url)
        // Starting the recorded DownloadFileActivity fetches the file. The row's icon then turns
        // to the read icon, which waitUntil polls for by laying the list out again.
        track(Robolectric.buildActivity(DownloadFileActivity::class.java, download).setup())
        TestHelper.waitUntil { icon(row(files, 0)) == R.mipmap.btn_safe_fileread }

        // Drains the intents started so far, so that the next one read is the one the second tap
        // starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        row(files, 0).performClick()
        // Once downloaded, a file is opened through a chooser instead of being downloaded again.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun withoutMediaOrFilesTheirSectionsHide() {
        server("{}")
        val activity = open(disclosure(1, "桩基交底"))
        // disclosure() gives empty video, picture and file lists, so both annex sections are gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutAnnex).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.annexFile).visibility)
    }
}
