/*
 * Checks that DateChooseActivity returns a Pair of "yyyy-MM-dd" strings for one or two tapped
 * days, and that it stays open with a toast when nothing is picked. choose builds a fresh activity
 * on every call, finds day cells by their text in the calendar's view tree and presses the
 * toolbar's confirm button.
 */
package com.zenvevel.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateChooseActivityTest {

    /**
     * This is the month the calendar shows when it opens, so the expected dates assume the month
     * does not change while the test runs.
     */
    private val month = SimpleDateFormat("yyyy-MM").format(Date())

    /** Taps the given days of the shown (current) month, then the toolbar's confirm button. */
    private fun choose(vararg days: String): Activity {
        val activity = Robolectric.buildActivity(DateChooseActivity::class.java).setup().get()
        // Depth-first search that returns the first TextView, in child order, whose text equals
        // the given label.
        fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        days.forEach { find(activity.findViewById(R.id.calendar), it)!!.performClick() }
        activity.findViewById<View>(R.id.btnRight).performClick()
        return activity
    }

    @Test
    fun returnsTheChosenDayOrRange() {
        // With no day tapped, confirm leaves the activity open and shows range_date_tip.
        assertFalse(choose().isFinishing)
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.range_date_tip), ShadowToast.getTextOfLatestToast())

        val day = choose("3")
        assertEquals(Activity.RESULT_OK, shadowOf(day).resultCode)
        // A single tapped day comes back as both the start and the end of the range.
        assertEquals(Pair("$month-03", "$month-03"), shadowOf(day).resultIntent.getSerializableExtra("data"))

        val range = choose("3", "10")
        assertEquals(Pair("$month-03", "$month-10"), shadowOf(range).resultIntent.getSerializableExtra("data"))
    }
}
