/*
 * Tests the certificate form in two modes, checked against the server's WorkerCredentials table:
 * with only an account id it adds a certificate, and with a card passed in it edits that card.
 * Every submit goes through submitAndWait. That helper subscribes a fresh Events counter on the
 * default EventBus, clicks the right button and waits for the activity to finish. It then requires
 * exactly one "update_person_card" post. The shared tables hold one credential of account 11, so a
 * new row must land at index 1 and an edit must leave the size at 1.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zenvevel.common.TestHelper
import com.zenvevel.person.PersonTestHelper.text
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.ui.activity.CertificateAddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@RunWith(RobolectricTestRunner::class)
class CertificateAddActivityTest {

    /** Counts the posts to "update_person_card". */
    class Events {
        /**
         * Read only after the activity has finished and the subscriber is unregistered, so it
         * counts the posts of one submit.
         */
        var got = 0

        @Subscriber(tag = "update_person_card")
        fun on(n: Int) {
            got++
        }
    }

    /**
     * Credential 1 of account 11 is the seed. The add test expects the next id, 2, and the edit
     * test targets this same id.
     */
    private val tables = """{"WorkerCredentials": [{"credentials_id": 1, "account_id": 11, "credentials_name": "电工证",
        "credentials_number": "T001", "credentials_end": "2030-01-01"}]}"""

    private fun open(intent: Intent) = Robolectric.buildActivity(CertificateAddActivity::class.java, intent).setup().get()

    private fun type(activity: CertificateAddActivity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    private fun submitAndWait(activity: CertificateAddActivity) {
        val events = Events()
        // Registered before the click so a post made while the activity handles the submit is
        // counted.
        EventBus.getDefault().register(events)
        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { activity.isFinishing }
        EventBus.getDefault().unregister(events)
        // Exactly one post: a missing post or a doubled one both fail the test.
        assertEquals(1, events.got)
    }

    @Test
    fun addsACertificateToThePersonOnceNamed() {
        val server = TestHelper.server(tables)
        val activity = open(Intent().putExtra("accountId", 11))
        // With the name empty, the submit is refused with this toast, and the test types into the
        // same open activity afterwards.
        activity.findViewById<View>(R.id.btnRight).performClick()
        assertEquals("请填写证书名称", ShadowToast.getTextOfLatestToast())

        type(activity, R.id.etCardName, "焊工证")
        type(activity, R.id.etCardNumber, "T002")
        type(activity, R.id.etCardEnd, "2031-06-30")
        submitAndWait(activity)
        // Index 1 because the seeded credential occupies index 0.
        val saved = server.table("WorkerCredentials")[1]
        assertEquals(2, (saved["credentials_id"] as Number).toInt())
        // The account id comes from the intent extra, since no field for it is typed.
        assertEquals(11, (saved["account_id"] as Number).toInt())
        assertEquals("焊工证", saved["credentials_name"])
        assertEquals("2031-06-30", saved["credentials_end"])
    }

    @Test
    fun editsTheCertificatePassedIn() {
        val server = TestHelper.server(tables)
        // Same values as the seeded row, so the form opens on credential 1 and saving must update
        // that row.
        val card = CardE(1, 11, "电工证", "T001", "2030-01-01")
        val activity = open(Intent().putExtra("accountId", 11).putExtra("card", card))
        assertEquals("电工证", text(activity, R.id.etCardName))
        type(activity, R.id.etCardNumber, "T009")
        submitAndWait(activity)
        // Still one row: the edit replaces values in place, and the untouched name 电工证 is kept.
        assertEquals(1, server.table("WorkerCredentials").size)
        assertEquals("T009", server.table("WorkerCredentials")[0]["credentials_number"])
        assertTrue(server.table("WorkerCredentials")[0]["credentials_name"] == "电工证")
    }
}
