/*
 * Starts the personnel location screen with no server seeded. It checks that the list holds ten
 * rows, that a refresh leaves ten rather than adding more, and that the title is the
 * personnel_location string.
 */
package com.zenvevel.lxk3project

import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.lxk3project.mvp.ui.activity.PersonnelLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonnelLocationActivityTest {

    @Test
    fun listShowsAndRefreshes() {
        val activity = Robolectric.buildActivity(PersonnelLocationActivity::class.java).setup().get()
        val list = activity.findViewById<RefreshRecyclerView>(R.id.listView)
        assertEquals(10, list.recyclerView.adapter!!.itemCount)
        list.refresh()
        assertEquals(10, list.recyclerView.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.personnel_location), activity.title)
    }
}
