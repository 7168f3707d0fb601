/*
 * Starts the splash screen and checks that it finishes itself after starting the login screen.
 */
package com.zenvevel.lxk3project

import com.zenvevel.common.TestHelper
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.lxk3project.mvp.ui.activity.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @Test
    fun splashOpensLogin() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The splash leaves asynchronously, so the test waits for it to finish before reading the
        // started intent.
        TestHelper.waitUntil { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
