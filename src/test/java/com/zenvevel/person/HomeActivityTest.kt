/*
 * Tests the person home screen. It covers the organization tree with headcounts in orgList, the
 * chosen unit's people in personList, keyword search, add, long-press delete, permission gating
 * and reloading on "update_person_info". open() builds the activity and waits until tree rows
 * appear, because the tree arrives asynchronously. chooseUnit then expands the first node and taps
 * its first child, which loads that unit's people. The tables seed the tree from
 * PersonTestHelper.TREE, three people and the Account rows that deletion must touch.
 */
package com.zenvevel.person

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonTestHelper.TREE
import com.zenvevel.person.PersonTestHelper.person
import com.zenvevel.person.PersonTestHelper.row
import com.zenvevel.person.PersonTestHelper.rows
import com.zenvevel.person.PersonTestHelper.text
import com.zenvevel.person.mvp.ui.activity.HomeActivity
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * 张三 and 李四 share the 2 that 一工区's list expects, while 王五 has 3 and is reached only by search.
     * 李四 also carries account_status 2.
     */
    private val tables = """{
        "OrganAccountCountTree": $TREE,
        "AccountRole": [${person(11, "张三", 2)}, ${person(12, "李四", 2, ", \"account_status\": 2")}, ${person(13, "王五", 3)}],
        "Account": [${TestHelper.ACCOUNT}, {"account_id": 12, "account": "13800000012"}]
    }"""

    private fun open(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // setup() alone returns before the tree is loaded; without this wait every later row
        // lookup would find an empty list.
        TestHelper.waitUntil { orgs(activity).isNotEmpty() }
        return activity
    }

    private fun orgList(activity: HomeActivity) = activity.findViewById<RecyclerView>(R.id.orgList)

    private fun personList(activity: HomeActivity) = activity.findViewById<RecyclerView>(R.id.personList)

    private fun orgs(activity: HomeActivity) = rows<OrgEntity>(orgList(activity)).map { it.node.organ }

    private fun names(activity: HomeActivity) = rows<PersonE>(personList(activity)).map { it.account_name }

    /** Expands 项目部 and taps 一工区. */
    private fun chooseUnit(activity: HomeActivity) {
        // Expanding position 0 makes position 1 its first child 一工区; without this click, row 1
        // would be 质检站.
        row(orgList(activity), 0).findViewById<View>(R.id.icon).performClick()
        row(orgList(activity), 1).performClick()
        // People load asynchronously after the tap, so wait for names before asserting.
        TestHelper.waitUntil { names(activity).isNotEmpty() }
    }

    @Test
    fun treeWithHeadcountsAUnitsPeopleAndAPersonOpensTheDetail() {
        TestHelper.server(tables)
        val activity = open()
        assertEquals(listOf("项目部", "质检站"), orgs(activity))
        // Before expansion, the parent row shows its total of three, while row 1 is still 质检站 with
        // no people.
        assertEquals("【3人】", text(row(orgList(activity), 0), R.id.tvParentCount))
        assertEquals("【0人】", text(row(orgList(activity), 1), R.id.tvCount))

        chooseUnit(activity)
        // Expansion inserts 项目部's two children directly after it.
        assertEquals(listOf("项目部", "一工区", "劳务队", "质检站"), orgs(activity))
        assertEquals("【2人】", text(row(orgList(activity), 1), R.id.tvCount))
        assertEquals("一工区", text(activity, R.id.tvOrgan))
        assertEquals(listOf("张三", "李四"), names(activity))
        assertEquals("【技术员】", text(row(personList(activity), 0), R.id.tvDuty))
        // 李四's account_status 2 leaves this row's icon invisible.
        assertEquals(View.INVISIBLE, row(personList(activity), 1).findViewById<View>(R.id.icon).visibility)

        row(personList(activity), 1).performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(PersonDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen receives the tapped row's PersonE under "data": row 1 is account 12.
        assertEquals(12, detail.getParcelableExtra<PersonE>("data")!!.account_id)
    }

    @Test
    fun searchesByKeyword() {
        TestHelper.server(tables)
        val activity = open()
        activity.findViewById<EditText>(R.id.etSearch).setText("王")
        activity.findViewById<View>(R.id.btnSearch).performClick()
        TestHelper.waitUntil { names(activity).isNotEmpty() }
        assertEquals(listOf("王五"), names(activity))
        assertEquals("王五", text(row(personList(activity), 0), R.id.tvName))
    }

    @Test
    fun addOpensTheFormForTheChosenUnit() {
        TestHelper.server(tables)
        val activity = open()
        chooseUnit(activity)
        activity.findViewById<View>(R.id.btnRight).performClick()
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(PersonAddActivity::class.java.name, add.component!!.className)
        // type 0 asks the form for a new person, and the chosen unit's Node travels under "data".
        assertEquals(0, add.getIntExtra("type", -1))
        assertEquals(2, (add.getSerializableExtra("data") as Node).organ_id)
    }

    @Test
    fun longPressDeletesAPersonOnceConfirmed() {
        val server = TestHelper.server(tables)
        val activity = open()
        chooseUnit(activity)
        row(personList(activity), 1).performLongClick()
        TestHelper.waitUntil { TestHelper.texts(activity).contains("确定删除李四？") }
        // The confirmation button is found through the window's decor view, not through the
        // activity layout.
        activity.window.decorView.findViewById<View>(R.id.btnEnsure).performClick()
        TestHelper.waitUntil { names(activity) == listOf("张三") }
        // Only account 1 remains, so deleting 李四 removed account 12 from the Account table.
        assertEquals(listOf(1), server.table("Account").map { (it["account_id"] as Number).toInt() })
        // A second activity reads the server again, which proves the delete is stored and not only
        // dropped from the adapter.
        val again = open()
        chooseUnit(again)
        assertEquals(listOf("张三"), names(again))
    }

    @Test
    fun addAndDeleteNeedTheirPermission() {
        // Grants account 1 only the "query" action on Account, inserted by widening the first
        // brace of the tables, and signs in as account 1.
        TestHelper.server(tables.replaceFirst("{", """{"PrivateAction": [{"account_id": 1, "key": "Account", "module": "query"}],"""))
        com.jess.arms.utils.DataHelper.setIntergerSF(org.robolectric.RuntimeEnvironment.getApplication(), "accountId", 1)
        val activity = open()
        chooseUnit(activity)
        activity.findViewById<View>(R.id.btnRight).performClick()
        row(personList(activity), 1).performLongClick()
        // A blocked action produces nothing to wait for, so the test sleeps and drains the main
        // looper before checking that neither the form nor the dialog appeared.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertEquals(false, TestHelper.texts(activity).contains("确定删除李四？"))
    }

    @Test
    fun reloadsListAndHeadcountsOnUpdatePersonInfo() {
        val server = TestHelper.server(tables)
        val activity = open()
        chooseUnit(activity)
        // The server tables are changed behind the open screen: 赵六 joins organ 2 and the tree
        // loses its second entry.
        server.table("AccountRole").add(mutableMapOf<String, Any>("account_id" to 14, "account_name" to "赵六", "organ_node" to 2))
        server.table("OrganAccountCountTree").removeAt(1)
        EventBus.getDefault().post(1, "update_person_info")
        // Both the people list and the tree must reload; 赵六 is appended after the two existing
        // people.
        TestHelper.waitUntil { names(activity).size == 3 && orgs(activity) == listOf("项目部") }
        assertEquals("赵六", names(activity)[2])
    }
}
