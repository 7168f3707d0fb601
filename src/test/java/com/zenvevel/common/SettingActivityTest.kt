/*
 * Covers SettingActivity's profile, version and cache display, cache clearing, confirmed logout,
 * the password-change entry, avatar upload, and the entries that open other screens or system
 * settings. Field initializers run in order for each test: the server is started and signed in,
 * then the user profile, accountId and a 2048-byte cache file are stored. Only after that is the
 * activity created, so it reads all of them during setup.
 */
package com.zenvevel.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.ResetPasswordActivity
import com.zenvevel.common.view.mvp.ui.activity.SettingActivity
import java.io.File
import java.net.URL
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

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * Sign-in is needed for server operations that act on the signed-in account, such as the
     * avatar upload.
     */
    private val server = TestHelper.server().also { TestHelper.signIn(it) }
    private val app = RuntimeEnvironment.getApplication().apply {
        DataHelper.saveDeviceData(this, "user", Gson().fromJson(TestHelper.ACCOUNT, LoginE::class.java))
        DataHelper.setIntergerSF(this, "accountId", 1)
        // 2048 bytes divided by 1024 gives the "2.00KB" that tvCache is expected to show.
        File(cacheDir, "old").writeBytes(ByteArray(2048))
    }
    private val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsProfileCacheAndVersionAndClearsCache() {
        // tvName joins the ACCOUNT row's organ and account_name with a hyphen.
        assertEquals("项目部-张工", text(R.id.tvName))
        assertEquals("1.0.0", text(R.id.tvVersionName))
        assertEquals("2.00KB", text(R.id.tvCache))
        activity.findViewById<View>(R.id.btnClearCache).performClick()
        assertEquals("0B", text(R.id.tvCache))
    }

    @Test
    fun confirmedLogoutGoesBackToLogin() {
        activity.findViewById<View>(R.id.btnOutLogin).performClick()
        // Logout asks for confirmation first; the dialog button is found in the decor view.
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        TestHelper.waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After logout, accountId reads -1 again.
        assertEquals(-1, DataHelper.getIntergerSF(app, "accountId"))
    }

    @Test
    fun changePasswordOpensResetPassword() {
        activity.findViewById<View>(R.id.btnModifyPwd).performClick()
        assertEquals(ResetPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickedAvatarIsUploadedAndBecomesTheUsersPicture() {
        val posted = mutableListOf<Any>()
        val listener = object {
            @Subscriber(tag = "update_main_head")
            fun onHead(any: Any) { posted.add(any) }
        }
        EventBus.getDefault().register(listener)
        activity.findViewById<View>(R.id.imageHead).performClick()
        // The avatar picker is started for a result, and receiveResult feeds back the temporary
        // file's Uri as if the picker had returned it.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val image = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The upload finishes asynchronously, and the update_main_head event marks that it is
        // done.
        TestHelper.waitUntil { posted.isNotEmpty() }
        EventBus.getDefault().unregister(listener)

        // The stored user's url must match the server's Account row and must download to the same
        // bytes that were picked, which shows the uploaded file is served back.
        val url = (DataHelper.getDeviceData(app, "user") as LoginE).url!!
        assertEquals(url, server.table("Account")[0]["url"])
        assertArrayEquals(image.readBytes(), URL(url).readBytes())
    }

    @Test
    fun entriesOpenTheirRoutesAndSystemSettings() {
        activity.findViewById<View>(R.id.btnWorkLog).performClick()
        // The work-log entry starts its screen asynchronously, so the test polls until an intent
        // is recorded.
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zenvevel.log.mvp.ui.activity.LogMainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.backgroundRl).performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        activity.findViewById<View>(R.id.batteryRl).performClick()
        // The battery entry asks for confirmation before opening app details, while backgroundRl
        // opens its settings screen directly.
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
