/*
 * Tests the person form in add mode (type 0 with a Node) and in edit mode (type 1 with a PersonE).
 * It covers field checks, the role and company dialogs, the photo pickers, the unit choice and
 * what is written to the AccountRole table. Events is registered before each test and unregistered
 * after it, and it records the ints the form posts to "update_person_info": 1 after an add, 2
 * after an edit. Submits are asynchronous, so tests wait on events.got before reading the server.
 */
package com.zenvevel.person

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.PersonTestHelper.person
import com.zenvevel.person.PersonTestHelper.personE
import com.zenvevel.person.PersonTestHelper.pick
import com.zenvevel.person.PersonTestHelper.text
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@RunWith(RobolectricTestRunner::class)
class PersonAddActivityTest {

    /** Collects what the form posts to "update_person_info". */
    class Events {
        /**
         * JUnit creates a new test object per test, so this list starts empty in each one.
         */
        val got = mutableListOf<Int>()

        @Subscriber(tag = "update_person_info")
        fun on(n: Int) {
            got.add(n)
        }
    }

    private val events = Events()

    @Before
    fun register() = EventBus.getDefault().register(events)

    @After
    fun unregister() = EventBus.getDefault().unregister(events)

    /**
     * organ_type 60 with company 中铁; add mode fills tvAlong and tvCompany from this node.
     */
    private val unit = Node(organ_id = 2, organ = "一工区", organ_company = "中铁", organ_type = 60)

    private fun add(node: Node = unit) = Robolectric.buildActivity(PersonAddActivity::class.java,
            Intent().putExtra("type", 0).putExtra("data", node)).setup().get()

    private fun type(activity: Activity, id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    private fun fill(activity: Activity, name: String = "赵六", account: String = "13912345678", password: String = "123456") {
        type(activity, R.id.tvName, name)
        type(activity, R.id.tvDuty, "技术员")
        type(activity, R.id.tvAccount, account)
        type(activity, R.id.tvPassword, password)
    }

    /** Opens the picker's picture pick and hands back a new file. */
    private fun pickPhoto(activity: Activity, picker: Int, name: String) {
        val cells = activity.findViewById<ViewGroup>(picker)
        // The last cell of a picker starts a pick; existing photos sit before it.
        cells.getChildAt(cells.childCount - 1).performClick()
        // Taking the recorded request gives its intent, which receiveResult needs to route the
        // answer back to this picker.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Only the file's existence matters; three bytes make it non-empty.
        val file = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Dialogs are found through the decor view by their title view.
     */
    private fun waitForDialog(activity: Activity) =
            TestHelper.waitUntil { activity.window.decorView.findViewById<View>(R.id.tvSelectTitle) != null }

    @Test
    fun addsAPersonWithRoleCompanyAndPhotos() {
        val server = TestHelper.server("""{
            "Role": [{"role_id": 5, "role": "技术管理"}],
            "ProjectInfoServiceCompany": [{"service_company": "中铁一局", "service_company_id": 7}],
            "AccountRole": [${person(11, "张三", 2)}]}""")
        val activity = add()
        assertEquals("一工区", text(activity, R.id.tvAlong))
        assertEquals("中铁", text(activity, R.id.tvCompany))
        fill(activity)
        activity.findViewById<View>(R.id.tvStaffRole).performClick()
        waitForDialog(activity)
        // Index 0 picks the only seeded role, id 5, and below the only company, id 7.
        pick(activity, 0)
        assertEquals("技术管理", text(activity, R.id.tvStaffRole))
        activity.findViewById<View>(R.id.tvCompany).performClick()
        waitForDialog(activity)
        pick(activity, 0)
        assertEquals("中铁一局", text(activity, R.id.tvCompany))
        pickPhoto(activity, R.id.picker1, "head.jpg")
        pickPhoto(activity, R.id.picker2, "front.jpg")

        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { events.got.isNotEmpty() }
        assertEquals(2, server.table("AccountRole").size)
        val saved = server.table("AccountRole")[1]
        assertEquals("赵六", saved["account_name"])
        assertEquals("13912345678", saved["account"])
        // The typed password is not stored as typed; the row holds this fixed 32-hex-digit value.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", saved["account_password"])
        assertEquals(2, (saved["organ_id_union"] as Number).toInt())
        assertEquals(7, (saved["service_company_id_union"] as Number).toInt())
        // Roles are stored as a string of ids, here "5".
        assertEquals("5", saved["account_roles"])
        // Each picked photo is uploaded and stored as a URL under the server's files path with a
        // .jpg name.
        assertTrue((saved["account_pic"] as String).matches(Regex("${server.baseUrl()}files/\\w+\\.jpg")))
        assertTrue((saved["account_id_pic"] as String).matches(Regex("${server.baseUrl()}files/\\w+\\.jpg")))
        assertTrue(TestHelper.texts(activity).contains("提交成功"))
        // A single post of 1 marks an add.
        assertEquals(listOf(1), events.got)
        TestHelper.waitUntil { activity.isFinishing }
    }

    @Test
    fun checksNameDutyPhoneAndPasswordBeforeSubmitting() {
        val server = TestHelper.server("""{"AccountRole": []}""")
        val activity = add()
        // Clicks submit and expects the refusal toast at once, before any request.
        fun submit(expected: String) {
            activity.findViewById<View>(R.id.btnRight).performClick()
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
        }
        // Each fill rewrites all four fields with valid defaults, so only the named field is wrong
        // in each round: an empty name, a seven-digit phone, then a three-character password.
        fill(activity, name = "")
        submit("请填写姓名、职务（工种）和账号")
        fill(activity, account = "1391234")
        submit("请输入正确的手机号")
        fill(activity, password = "123")
        submit("请输入6-12位密码")
        // No refused submit reached the server.
        assertEquals(0, server.table("AccountRole").size)
    }

    @Test
    fun unitIsChosenInTheChooserAndOnlyDepartmentsOrTeamsAreTaken() {
        // The chooser's answer is handed in directly, so no tables are needed.
        TestHelper.server("{}")
        val activity = add()
        activity.findViewById<View>(R.id.tvAlong).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OrgChooseActivity::class.java.name, request.intent.component!!.className)
        // The form expects its unit choice back under request code 2002.
        assertEquals(2002, request.requestCode)

        // A unit of organ_type 70 turns the duty label into 工种, shows the typed service company
        // and hides the company picker.
        val team = OrgEntity(Node(organ_id = 3, organ = "劳务队", organ_type = 70))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(team)))
        assertEquals("劳务队", text(activity, R.id.tvAlong))
        assertEquals("工种", text(activity, R.id.tvPersonDuty))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.etServiceCompany).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvCompany).visibility)

        // organ_type 50 is refused with a toast, and the earlier unit stays in place.
        val office = OrgEntity(Node(organ_id = 4, organ = "质检站", organ_type = 50))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", arrayListOf(office)))
        assertEquals("请选择部门或劳务队", ShadowToast.getTextOfLatestToast())
        assertEquals("劳务队", text(activity, R.id.tvAlong))
    }

    @Test
    fun editKeepsTheStoredPhotosAndSendsThePickedServiceCompany() {
        val files = "http://localhost:18080/files/"
        // The record carries stored file names together with their URLs, so the test can see that
        // the names, not the URLs, are sent back.
        val json = """{"account_id": 11, "account_name": "张三", "account": "13800000011", "account_job": "钢筋工",
            "organ_id_union": 3, "organ": "劳务队", "organ_type": 70, "account_password": "oldmd5",
            "account_pic": "h.jpg", "url": "${files}h.jpg", "account_id_pic": "a.jpg,b.jpg",
            "id_pic_list": [{"url": "${files}a.jpg"}, {"url": "${files}b.jpg"}],
            "account_service_company": "旧公司", "role_list": [{"role_id": 5, "role": "技术管理"}]}"""
        val server = TestHelper.server("""{"AccountRole": [$json], "AccountServiceCompany": [{"account_service_company": "川建劳务"}]}""")
        val activity = Robolectric.buildActivity(PersonAddActivity::class.java,
                Intent().putExtra("type", 1).putExtra("data", personE(json))).setup().get()
        assertEquals("张三", text(activity, R.id.tvName))
        assertEquals("技术管理", text(activity, R.id.tvStaffRole))
        assertEquals("旧公司", text(activity, R.id.etServiceCompany))
        // Two id photos plus the trailing add cell.
        assertEquals(2, activity.findViewById<ViewGroup>(R.id.picker2).childCount - 1)

        // Opens the AccountServiceCompany list; picking its first entry replaces 旧公司.
        activity.findViewById<View>(R.id.companyArrow).performClick()
        waitForDialog(activity)
        pick(activity, 0)
        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { events.got.isNotEmpty() }
        val saved = server.table("AccountRole")[0]
        assertEquals("川建劳务", saved["account_service_company"])
        // No photo was picked, so the stored id-photo and head names are sent back unchanged, as
        // is the stored password.
        assertEquals("a.jpg,b.jpg", saved["account_id_pic"])
        assertEquals("h.jpg", saved["account_pic"])
        assertEquals("oldmd5", saved["account_password"])
        assertEquals("5", saved["account_roles"])
        // A single post of 2 marks an edit.
        assertEquals(listOf(2), events.got)
    }
}
