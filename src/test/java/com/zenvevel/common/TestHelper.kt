package com.zenvevel.common

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvevel.server.StandInServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Shared by the tests: the stand-in server with a test's own records, and waiting for work that
 * runs on other threads to reach the main thread.
 */
object TestHelper {

    const val ACCOUNT = """{"account_id": 1, "account": "13800000000", "password": "e10adc3949ba59abbe56e057f20f883e",
        "account_name": "张工", "organ": "项目部", "permission_node_id": 7, "url": ""}"""

    /** The server on the port the app's settings name, holding exactly these tables. */
    fun server(tables: String = """{"Account": [$ACCOUNT]}"""): StandInServer =
        StandInServer.start(18080).apply { load(tables) }

    /** Signs the account in on the server, for the ops that act on the signed-in account. */
    fun signIn(server: StandInServer, account: String = "13800000000", md5Password: String = "e10adc3949ba59abbe56e057f20f883e") {
        val body = RequestBody.create(MediaType.parse("application/json"), """{"account": "$account", "password": "$md5Password"}""")
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "LEXIK3?op=Login").post(body).build()).execute().close()
    }

    /** Runs the main looper until the condition holds (other threads' results arrive there). */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in $seconds s")
    }

    /** Every text shown on the activity's window, e.g. a snackbar's. */
    fun texts(activity: Activity): List<String> {
        val result = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView) result.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return result
    }
}
