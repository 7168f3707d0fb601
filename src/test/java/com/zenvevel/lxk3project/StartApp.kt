/*
 * Drives the app from launch to its main screen under Robolectric, against a StandInServer on port
 * 18080 loaded with the sample data, and saves a PNG of each screen. Each step takes the activity
 * that the previous one started, from that activity's shadow, then builds it, sets it up and
 * screenshots it. The steps must therefore run in this order.
 */
package com.zenvevel.lxk3project

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.zenvevel.common.TestHelper
import com.zenvevel.lxk3project.mvp.ui.activity.LaunchActivity
import com.zenvevel.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start (README): the stand-in server with the sample data, the launcher activity, then
 * each screen it opens, with a screenshot of each under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandInServer.start(18080).loadResource("/sample-data.json")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        screenshot(launch, "1-launch")
        // Waiting until launch is finishing means that the intent open() takes next is the one
        // launch leaves on.
        TestHelper.waitUntil { launch.isFinishing }
        val login = open(launch, "2-login")
        // The login form is switched, filled in and its protocol box checked before the
        // screenshot, so the image shows the filled form.
        login.findViewById<android.view.View>(R.id.btnSwitch).performClick()
        login.findViewById<EditText>(R.id.tvAccount).setText("13800000000")
        login.findViewById<EditText>(R.id.tvPsw).setText("123456")
        login.findViewById<CheckBox>(R.id.boxProtocol).isChecked = true
        // The condition idles the main looper and returns true, so the field and checkbox changes
        // are processed before the screenshot.
        TestHelper.waitUntil { shadowOf(login.mainLooper).idle(); true }
        screenshot(login, "3-login-filled")
        login.findViewById<Button>(R.id.btnLogin).performClick()
        TestHelper.waitUntil(20) { login.isFinishing }
        open(login, "4-main")
    }

    /** Starts the activity the given one opened, and screenshots it. */
    private fun open(from: Activity, name: String): Activity {
        val intent = shadowOf(from).nextStartedActivity
        // The !! fails if the intent names no component, and asSubclass throws ClassCastException
        // if that class is not an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val next = Robolectric.buildActivity(cls, intent).setup().get()
        TestHelper.waitUntil { true }
        screenshot(next, name)
        return next
    }

    /**
     * Native graphics mode, set on the class, makes view.draw paint real pixels into the bitmap,
     * which the PNGs need.
     */
    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // createBitmap throws for a zero width or height, so the activity's decor view must
        // already be set up and laid out.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect, and use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
