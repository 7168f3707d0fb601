/*
 * Checks that PicturePreviewActivity, started from its newIntent with two picture URLs, gives its
 * ViewPager2 adapter one page per URL.
 */
package com.zenvevel.common

import androidx.viewpager2.widget.ViewPager2
import com.zenvevel.common.view.mvp.ui.activity.PicturePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PicturePreviewActivityTest {

    @Test
    fun showsOnePagePerPicture() {
        // The files are never served; only the page count is asserted, so loading the images does
        // not matter.
        val urls = arrayListOf("http://localhost:18080/files/a.png", "http://localhost:18080/files/b.png")
        val intent = PicturePreviewActivity.newIntent(RuntimeEnvironment.getApplication(), urls)
        val activity = Robolectric.buildActivity(PicturePreviewActivity::class.java, intent).setup().get()
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
    }
}
