/*
 * Checks PermissionOperateUtil.queryPermission against grants served for account 1. A query is
 * granted when the module string holds the action. It is refused when the action is absent or the
 * grant is for another module. It is allowed when the grant list is missing or unreadable. ask
 * reloads the server's tables on every call and waits for the callback; without a callback, a
 * refusal shows a toast instead.
 */
package com.zenvevel.common

import androidx.recyclerview.widget.RecyclerView
import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.Params
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.PermissionOperateUtil.Action.QUERY
import com.zenvevel.common.util.PermissionOperateUtil.ModuleParentEng
import com.zenvevel.lxk3project.R
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionOperateUtilTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Account 1 may take these actions in UserPosition. */
    private fun grants(module: String) = """{"PrivateAction": [{"account_id": 1, "key": "UserPosition", "module": $module}],
        "PrivateActionTime": [{"updateTime": "2024-05-01 08:00:00"}]}"""

    private fun ask(tables: String, eng: ModuleParentEng = ModuleParentEng.UserPosition): Boolean {
        TestHelper.server(tables)
        var answer: Boolean? = null
        // The callback may run after a network call, so its answer is captured, and waitUntil
        // pumps the main looper until it is set.
        PermissionOperateUtil.queryPermission(context, eng, QUERY) { answer = it }
        TestHelper.waitUntil { answer != null }
        return answer!!
    }

    @Test
    fun answersFromTheGrants() {
        DataHelper.setIntergerSF(context, "accountId", 1)
        assertTrue(ask(grants("\"query,upload\"")))
        // A successful check also stores the served updateTime under PERMISSION_UPDATE_TIME.
        assertEquals("2024-05-01 08:00:00", DataHelper.getStringSF(context, Params.PERMISSION_UPDATE_TIME))
        assertEquals(false, ask(grants("\"upload\"")))
        // The grant names only UserPosition, so asking for Account is refused even though query is
        // granted.
        assertEquals(false, ask(grants("\"query\""), ModuleParentEng.Account))
        // When a callback is supplied, a refusal produces no toast.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(ask("{}"))                   // no list yet
        assertTrue(ask(grants("{}")))           // an answer the app cannot read

        TestHelper.server(grants("\"query\""))   // without a callback a refusal shows a toast
        PermissionOperateUtil.queryPermission(context, ModuleParentEng.Account, QUERY)
        TestHelper.waitUntil { ShadowToast.getTextOfLatestToast() == "您没有数据查看权限" }
    }

    @Test
    fun notJudgedTileOpensWithoutCheck() {
        // The grants allow only query on UserPosition, yet the first tile below still opens its
        // screen.
        TestHelper.server(grants("\"query\""))
        DataHelper.setIntergerSF(context, "accountId", 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        // findViewHolderForAdapterPosition needs a laid-out list, which setup() provides.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestHelper.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("com.zenvevel.log.mvp.ui.activity.LogMainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
