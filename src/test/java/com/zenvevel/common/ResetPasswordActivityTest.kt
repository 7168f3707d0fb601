/*
 * Drives ResetPasswordActivity through its local input checks and through confirmed submissions
 * against the test server. submit fills the old, new and confirm fields and presses submit. A
 * valid entry opens a confirmation dialog, whose btnEnsure button confirm() presses. The server's
 * Account row shows the outcome: after success it holds the md5 of the new password, and after a
 * wrong old password it still holds the md5 of "123456".
 */
package com.zenvevel.common

import android.view.View
import android.widget.EditText
import com.zenvevel.common.util.md5
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.common.view.mvp.ui.activity.ResetPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {

    /**
     * A fresh activity for each test instance, built before any server is started.
     */
    private val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()

    private fun submit(old: String, new: String, confirm: String) {
        activity.findViewById<EditText>(R.id.etOldPwd).setText(old)
        activity.findViewById<EditText>(R.id.etNewPwd).setText(new)
        activity.findViewById<EditText>(R.id.etNewPwdConfirm).setText(confirm)
        activity.findViewById<View>(R.id.btnSubmit).performClick()
    }

    /**
     * The confirmation is a dialog, so its button is found in the window's decor view.
     */
    private fun confirm() = activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()

    @Test
    fun eachCheckGivesItsToast() {
        // The checks run in order: old password empty, new password empty, new password of five
        // characters, confirmation empty, then mismatch; each case fails only one of them.
        submit("", "654321", "654321")
        assertEquals(activity.getString(R.string.please_input_old_password), ShadowToast.getTextOfLatestToast())
        submit("123456", "", "654321")
        assertEquals(activity.getString(R.string.please_input_new_password), ShadowToast.getTextOfLatestToast())
        submit("123456", "65432", "65432")
        assertEquals(activity.getString(R.string.please_input_correct_psw), ShadowToast.getTextOfLatestToast())
        submit("123456", "654321", "")
        assertEquals(activity.getString(R.string.please_input_new_password_again), ShadowToast.getTextOfLatestToast())
        submit("123456", "654321", "654320")
        assertEquals(activity.getString(R.string.psw_is_not_same), ShadowToast.getTextOfLatestToast())
        // No invalid entry reaches the confirmation dialog.
        assertNull(activity.window.decorView.findViewById<View>(R.id.btnEnsure))
    }

    @Test
    fun confirmedChangeIsStoredAndGoesBackToLogin() {
        // The change acts on the signed-in account, so the server is signed in with the default
        // account first.
        val server = TestHelper.server().also { TestHelper.signIn(it) }
        submit("123456", "654321", "654321")
        confirm()
        TestHelper.waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The server stores the md5 of the new password in the account row.
        assertEquals("654321".md5(), server.table("Account")[0]["password"])
    }

    @Test
    fun wrongOldPasswordShowsServerMessageAndStays() {
        val server = TestHelper.server().also { TestHelper.signIn(it) }
        submit("111111", "654321", "654321")
        confirm()
        // The server's rejection message appears as a view on the window.
        TestHelper.waitUntil { TestHelper.texts(activity).contains("原密码错误") }
        assertFalse(activity.isFinishing)
        assertEquals("123456".md5(), server.table("Account")[0]["password"])
    }
}
