/*
 * Checks the measure module's home screen under Robolectric: which tabs it builds from the
 * account's grants, that the toolbar add button shows only on the measurement tab and opens the
 * add screen, and that tab titles stay readable on the toolbar. Each test first seeds the server
 * with MeasureFixtures.server. It then builds the screen with MeasureFixtures.home, which returns
 * only once the tabs exist.
 */
package com.zenvevel.measure

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.TestHelper
import com.zenvevel.lxk3project.mvp.ui.activity.MainActivity
import com.zenvevel.measure.mvp.ui.activity.HomeActivity
import com.zenvevel.measure.mvp.ui.activity.MeasureAddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * The tab bar; each child is a TextView title, in the order the tabs were built.
     */
    private fun tabs(activity: HomeActivity) = activity.findViewById<ViewGroup>(R.id.tabLayout)

    @Test
    fun gridTileOpensPermittedTabsAndAddOnTheMeasurementTab() {
        MeasureFixtures.server()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<RecyclerView>(R.id.listView)
        // A RecyclerView creates view holders only after measure and layout, so the grid is laid
        // out by hand to make position 5 findable.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // The start can happen after the click returns, so the test waits for it before checking
        // which screen was started.
        TestHelper.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val activity = MeasureFixtures.home()
        // With both default grants there are two tabs, analysis first and measurement second.
        assertEquals(listOf("图形分析", "监测量测"), (0 until tabs(activity).childCount).map { (tabs(activity).getChildAt(it) as TextView).text.toString() })
        // On the first tab the add button is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnRight).visibility)
        tabs(activity).getChildAt(1).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnRight).visibility)
        activity.findViewById<View>(R.id.btnRight).performClick()
        // The add button on the measurement tab starts the add screen.
        assertEquals(MeasureAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tabs(activity).getChildAt(0).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnRight).visibility)
    }

    @Test
    fun measurementOnlyGrantShowsItsTabWithTheAddButton() {
        // With only the TunnelMonitoring key granted, the analysis tab is left out, so the single
        // tab is measurement and the add button shows without switching.
        MeasureFixtures.server("TunnelMonitoring")
        val activity = MeasureFixtures.home()
        assertEquals(1, tabs(activity).childCount)
        assertEquals("监测量测", (tabs(activity).getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnRight).visibility)
    }

    @Test
    fun tabTitlesCanBeReadOnTheBar() {
        MeasureFixtures.server()
        val activity = MeasureFixtures.home()
        val titles = (0 until tabs(activity).childCount).map { tabs(activity).getChildAt(it) as TextView }
        // Waits for layout so the heights below are real.
        TestHelper.waitUntil { titles[0].height > 0 }
        val bar = (activity.findViewById<View>(R.id.toolbar).background as ColorDrawable).color
        // No title may share the toolbar's background colour, or it would vanish on the bar.
        assertEquals(listOf(false, false), titles.map { it.currentTextColor == bar })
        // Selected and unselected titles must look different.
        assertNotEquals(titles[0].currentTextColor, titles[1].currentTextColor)
        // The content height, which is the height minus vertical padding, must be at least the
        // text size, so titles are not clipped.
        assertEquals(listOf(true, true), titles.map { it.height - it.paddingTop - it.paddingBottom >= it.textSize })
    }
}
