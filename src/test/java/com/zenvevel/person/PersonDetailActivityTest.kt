/*
 * Tests the person detail screen, opened with a PersonE under "data". It covers the shown fields,
 * the id-card photos, the certificate list, the call, edit, add, manage and delete buttons, and
 * reloads on "update_person_info" and "update_person_card". person() builds account 11, and its
 * extra text is appended after all fields; tests use it to pass keys again with other values. The
 * tables hold one certificate of account 11 and one of account 99, so only 电工证 belongs on this
 * screen.
 */
package com.zenvevel.person

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonTestHelper.personE
import com.zenvevel.person.PersonTestHelper.row
import com.zenvevel.person.PersonTestHelper.rows
import com.zenvevel.person.PersonTestHelper.text
import com.zenvevel.person.entity.CardE
import com.zenvevel.person.mvp.ui.activity.CertificateAddActivity
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class PersonDetailActivityTest {

    private fun person(name: String = "张三", extra: String = "") = """{"account_id": 11, "account_name": "$name", "account": "13800000011",
        "account_job": "钢筋工", "account_status": 1, "account_special": 1, "organ": "劳务队", "organ_type": 70,
        "organ_company": "中铁", "account_service_company": "川建劳务", "role_list": [{"role_id": 5, "role": "技术管理"}],
        "id_pic_list": [{"url": "http://localhost:18080/files/a.jpg"}, {"url": "http://localhost:18080/files/b.jpg"}]$extra}"""

    /**
     * The credential number is "T00" plus the id, so credential 1 shows T001.
     */
    private fun card(id: Int, account: Int, name: String) =
            """{"credentials_id": $id, "account_id": $account, "credentials_name": "$name", "credentials_number": "T00$id", "credentials_end": "2030-01-01"}"""

    /**
     * Certificate 2 belongs to account 99: it must not be listed and must survive the delete.
     */
    private val tables = """{"AccountRole": [${person()}], "WorkerCredentials": [${card(1, 11, "电工证")}, ${card(2, 99, "焊工证")}]}"""

    private fun open(json: String = person()) = Robolectric.buildActivity(PersonDetailActivity::class.java,
            Intent().putExtra("data", personE(json))).setup().get()

    private fun cardList(activity: PersonDetailActivity) = activity.findViewById<RecyclerView>(R.id.cardList)

    private fun cards(activity: PersonDetailActivity) = rows<CardE>(cardList(activity)).map { it.credentials_name }

    /**
     * Waits for the started intent and takes it, so each call reads only the intent of its own
     * click.
     */
    private fun click(activity: PersonDetailActivity, view: View): Intent {
        view.performClick()
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun showsThePersonItsIdCardPhotosAndCertificates() {
        TestHelper.server(tables)
        val activity = open()
        TestHelper.waitUntil { cards(activity).isNotEmpty() }
        assertEquals("张三", text(activity, R.id.tvName))
        assertEquals("劳务队", text(activity, R.id.tvPart))
        assertEquals("钢筋工", text(activity, R.id.tvDuty))
        // organ_type 70 gives the 工种 and 服务公司 labels and shows account_service_company as the
        // company.
        assertEquals("工种：", text(activity, R.id.tvPersonDuty))
        // account_status 1 shows 在职 and 2 shows 离职; account_special 1 shows 是.
        assertEquals("在职", text(activity, R.id.tvStatus))
        assertEquals("是", text(activity, R.id.tvIsSpecial))
        assertEquals("技术管理", text(activity, R.id.tvStaffRole))
        assertEquals("服务公司：", text(activity, R.id.tvCompanyName))
        assertEquals("川建劳务", text(activity, R.id.tvCompany))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rtSpecial).visibility)
        // One child per id_pic_list entry.
        assertEquals(2, activity.findViewById<ViewGroup>(R.id.idCard).childCount)
        assertEquals(listOf("电工证"), cards(activity))
        assertEquals("T001", text(row(cardList(activity), 0), R.id.tvCardNumber))
    }

    @Test
    fun aMaskedAccountCannotBeCalledAndAPlainWorkerHasNoCertificates() {
        TestHelper.server(tables)
        // A masked account hides the call button, account_special 0 hides the certificate list and
        // its add button, and organ_type 60 shows organ_company instead of the service company.
        val activity = open(person(extra = """, "account": "138****0011", "account_special": 0, "account_status": 2, "organ_type": 60"""))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnCall).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardList).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnAddCard).visibility)
        assertEquals("离职", text(activity, R.id.tvStatus))
        assertEquals("中铁", text(activity, R.id.tvCompany))
    }

    @Test
    fun callEditAndCertificateActions() {
        val server = TestHelper.server(tables)
        val activity = open()
        TestHelper.waitUntil { cards(activity).isNotEmpty() }

        val dial = click(activity, activity.findViewById(R.id.btnCall))
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the account as a tel: URI.
        assertEquals("tel:13800000011", dial.dataString)
        val edit = click(activity, activity.findViewById(R.id.btnEdit))
        assertEquals(PersonAddActivity::class.java.name, edit.component!!.className)
        // type 1 opens the form in edit mode with this person.
        assertEquals(1, edit.getIntExtra("type", 0))
        assertEquals(11, edit.getParcelableExtra<PersonE>("data")!!.account_id)
        val add = click(activity, activity.findViewById(R.id.btnAddCard))
        assertEquals(CertificateAddActivity::class.java.name, add.component!!.className)
        assertEquals(11, add.getIntExtra("accountId", 0))
        // Manage passes the row's CardE as a Serializable under "card".
        val manage = click(activity, row(cardList(activity), 0).findViewById(R.id.btnManage))
        assertEquals(1, (manage.getSerializableExtra("card") as CardE).credentials_id)

        row(cardList(activity), 0).findViewById<View>(R.id.btnDel).performClick()
        TestHelper.waitUntil { cards(activity).isEmpty() }
        // Only account 99's certificate remains on the server.
        assertEquals(listOf(2), server.table("WorkerCredentials").map { (it["credentials_id"] as Number).toInt() })
    }

    @Test
    fun reloadsAfterAnEditOrANewCertificateAndKeepsTheOwnAvatar() {
        val server = TestHelper.server(tables)
        val context = RuntimeEnvironment.getApplication()
        // Signs in as account 11 with a saved user whose url is old.jpg, so the screen shows the
        // signed-in person's own record.
        DataHelper.setIntergerSF(context, "accountId", 11)
        DataHelper.saveDeviceData(context, "user", LoginE(account_id = 11, url = "old.jpg"))
        val activity = open()
        TestHelper.waitUntil { cards(activity).isNotEmpty() }

        server.table("AccountRole")[0]["account_name"] = "张三丰"
        server.table("AccountRole")[0]["url"] = "http://localhost:18080/files/new.jpg"
        EventBus.getDefault().post(2, "update_person_info")
        TestHelper.waitUntil { text(activity, R.id.tvName) == "张三丰" }
        // When the own record reloads, the saved user's url is replaced by the new one.
        assertEquals("http://localhost:18080/files/new.jpg", (DataHelper.getDeviceData(context, "user") as LoginE).url)

        server.table("WorkerCredentials").add(mutableMapOf<String, Any>("credentials_id" to 3, "account_id" to 11, "credentials_name" to "架子工证"))
        EventBus.getDefault().post(1, "update_person_card")
        // The new certificate of account 11 is appended after 电工证; account 99's is still left out.
        TestHelper.waitUntil { cards(activity) == listOf("电工证", "架子工证") }
    }
}
