/*
 * Serves a 50 000-byte file from the test server and checks that DownloadFileActivity saves it to
 * the path FileUtil derives from its URL. It also checks the progress bar reaches 100, the status
 * text reads complete, one change_file_status event is posted, and a chooser is started to open
 * the file. A file the server does not hold must end with the failure status instead.
 */
package com.zenvevel.common

import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadFileActivityTest {

    /**
     * The server starts once per test instance, and download builds every URL under its baseUrl
     * plus "files/".
     */
    private val server = TestHelper.server()

    private fun download(name: String): DownloadFileActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadFileActivity::class.java)
            .putExtra("fileInfo", FileE(server.baseUrl() + "files/" + name, "施工方案.pdf", 0))
        return Robolectric.buildActivity(DownloadFileActivity::class.java, intent).setup().get()
    }

    @Test
    fun downloadsTheFileOrTellsItFailed() {
        // Each index is cast to a byte and wraps every 256, so the content repeats a varied
        // pattern, and a truncated or misplaced write fails the byte comparison.
        val bytes = ByteArray(50_000) { it.toByte() }
        server.putFile("plan.pdf", bytes)
        // An anonymous subscriber whose tagged method EventBus calls for each change_file_status
        // event, counting them.
        val marks = object {
            var count = 0
            @Subscriber(tag = "change_file_status")
            fun mark(e: EventBusObject<Int>) { count++ }
        }
        EventBus.getDefault().register(marks)
        val activity = download("plan.pdf")
        assertEquals("施工方案.pdf", activity.findViewById<TextView>(R.id.tvFileName).text.toString())
        TestHelper.waitUntil { activity.findViewById<TextView>(R.id.tvStatus).text.toString() == activity.getString(R.string.down_complete) }
        // Unregisters before asserting, so that a count of 1 means exactly one event was posted
        // during the download.
        EventBus.getDefault().unregister(marks)
        assertEquals(1, marks.count)
        assertEquals(100, activity.findViewById<ProgressBar>(R.id.progressBar).progress)
        assertArrayEquals(bytes, File(FileUtil.getFilePathByUrl(activity, server.baseUrl() + "files/plan.pdf")!!).readBytes())
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        // No file named none.pdf is put on the server, so this download must fail.
        val missing = download("none.pdf")
        TestHelper.waitUntil { missing.findViewById<TextView>(R.id.tvStatus).text.toString() == missing.getString(R.string.down_failure) }
    }
}
