/*
 * Checks that SectionUtil.showDialog lists an all-sections entry before the Organ rows and reports
 * each pick's name with an id. An organ is reported with its organ_id, and the all-sections entry
 * with the stored permission_node_id, 7. LoginActivity only hosts the dialog; MaterialTestHelper's
 * offered and pick read and tap its entries.
 */
package com.zenvevel.common

import com.jess.arms.utils.DataHelper
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.material.MaterialTestHelper.offered
import com.zenvevel.material.MaterialTestHelper.pick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionUtilTest {

    @Test
    fun theAllEntryComesFirstAndEachPickGetsItsOwnId() {
        TestHelper.server("""{"Organ": [{"organ_id": 3, "organ_name": "一工区"}, {"organ_id": 4, "organ_name": "二工区"}]}""")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The all-sections entry takes its id from this preference.
        DataHelper.setIntergerSF(activity, "permission_node_id", 7)
        val picked = mutableListOf<Pair<String, Int>>()
        SectionUtil.showDialog(activity, activity) { name, id -> picked.add(name to id) }
        assertEquals(listOf("全部工区", "一工区", "二工区"), offered(activity))
        pick(activity, 0)
        SectionUtil.showDialog(activity, activity) { name, id -> picked.add(name to id) }
        pick(activity, 2)
        // Index 2 is the second organ, because index 0 is the all-sections entry.
        assertEquals(listOf("全部工区" to 7, "二工区" to 4), picked)
    }
}
