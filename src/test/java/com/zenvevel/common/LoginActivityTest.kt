/*
 * Exercises LoginActivity's local input checks, an accepted and a rejected login against the test
 * server, the switch to the password-less layout and the agreement link. fill enters both fields,
 * sets the agreement box and presses login. Successful logins are judged by what DataHelper stores
 * in preferences and device data once the activity finishes and starts MainActivity.
 */
package com.zenvevel.common

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Built while the test instance is constructed, before any test starts a server, so creating
     * the activity must not need the server.
     */
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun fill(account: String, password: String, agree: Boolean = true) {
        activity.findViewById<EditText>(R.id.tvAccount).setText(account)
        activity.findViewById<EditText>(R.id.tvPsw).setText(password)
        // agree defaults to true so the earlier checks can be reached; only the last case in
        // eachCheckGivesItsToast clears it.
        activity.findViewById<CheckBox>(R.id.boxProtocol).isChecked = agree
        activity.findViewById<Button>(R.id.btnLogin).performClick()
    }

    @Test
    fun eachCheckGivesItsToast() {
        // Each case passes every earlier check and fails exactly one: an empty field, a ten-digit
        // number, a five-character password (the six-character 123456 passes), then the unticked
        // agreement.
        fill("", "123456")
        assertEquals(activity.getString(R.string.please_input_full_info), ShadowToast.getTextOfLatestToast())
        fill("2380000000", "123456")
        assertEquals(activity.getString(R.string.please_input_correct_tel), ShadowToast.getTextOfLatestToast())
        fill("13800000000", "12345")
        assertEquals(activity.getString(R.string.please_input_correct_psw), ShadowToast.getTextOfLatestToast())
        fill("13800000000", "123456", agree = false)
        assertEquals(activity.getString(R.string.please_agree_protocol), ShadowToast.getTextOfLatestToast())
        // None of the rejected inputs started another activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun goodLoginStoresUserAndOpensMain() {
        // The default tables hold only the ACCOUNT row, whose account_id 1 and permission_node_id
        // 7 are asserted below.
        TestHelper.server()
        // This box is separate from boxProtocol; it is ticked here before the account and password
        // are asserted to be stored.
        activity.findViewById<CheckBox>(R.id.box).isChecked = true
        fill("13800000000", "123456")
        // Login goes over the network, so the test pumps the main looper until the activity
        // finishes.
        TestHelper.waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1, DataHelper.getIntergerSF(activity, "accountId"))
        assertEquals(7, DataHelper.getIntergerSF(activity, "permission_node_id"))
        assertEquals("13800000000", DataHelper.getStringSF(activity, "account"))
        assertEquals("123456", DataHelper.getStringSF(activity, "password"))
        assertEquals("张工", (DataHelper.getDeviceData(activity, "user") as LoginE).account_name)
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        TestHelper.server()
        fill("13800000000", "654321")
        // The server's rejection message is shown as a view on the window, so it is found with
        // TestHelper.texts.
        TestHelper.waitUntil { TestHelper.texts(activity).contains("账号或密码错误") }
        assertFalse(activity.isFinishing)
        // accountId stays at -1 because no successful login wrote it.
        assertEquals(-1, DataHelper.getIntergerSF(activity, "accountId"))
    }

    @Test
    fun withoutPasswordSwitchAndAgreement() {
        activity.findViewById<View>(R.id.btnSwitch).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_layout_2).visibility)

        val protocol = activity.findViewById<TextView>(R.id.tvProtocol)
        (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java)[0].onClick(protocol)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(SysWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(activity.getString(R.string.agreement_web_title), web.getStringExtra("title"))
        assertTrue(web.getStringExtra("url")!!.isNotEmpty())

        // Without a remembered account and password nobody enters; with them the server checks them
        activity.findViewById<View>(R.id.btnLoginWithoutPsw).performClick()
        assertEquals(activity.getString(R.string.please_input_full_info), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The server is started only here, so the first password-less attempt is rejected locally,
        // before any request is made.
        TestHelper.server()
        // The password-less login reads the account and password from these preferences.
        DataHelper.setStringSF(activity, "account", "13800000000")
        DataHelper.setStringSF(activity, "password", "123456")
        activity.findViewById<View>(R.id.btnLoginWithoutPsw).performClick()
        TestHelper.waitUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1, DataHelper.getIntergerSF(activity, "accountId"))
    }
}
