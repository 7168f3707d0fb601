/*
 * Checks that SysWebViewActivity takes its title from the "title" extra and loads the "url" extra
 * into its WebView; Robolectric's WebView shadow records the last loaded URL instead of rendering
 * the page.
 */
package com.zenvevel.common

import android.content.Intent
import android.webkit.WebView
import com.zenvevel.common.view.mvp.ui.activity.SysWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SysWebViewActivityTest {

    @Test
    fun loadsTheUrlUnderItsTitle() {
        val url = "file:///android_asset/protocol.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), SysWebViewActivity::class.java)
            .putExtra("url", url).putExtra("title", "用户协议")
        val activity = Robolectric.buildActivity(SysWebViewActivity::class.java, intent).setup().get()
        assertEquals("用户协议", activity.title.toString())
        // The URL must reach the WebView unchanged.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
