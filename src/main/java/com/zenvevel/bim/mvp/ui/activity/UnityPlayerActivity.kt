/*
 * Base activity that embeds a UnityPlayer and forwards lifecycle, focus, configuration, memory and
 * input events to it. Messages go to Unity through sendMsgToUnity as "command#@params", sent to
 * RootManager's ExecuteCommand. Messages come back through _ExecuteCommand, which splits on the
 * same separator and dispatches by command code, either to fixed actions or to the handleCommand
 * hook for subclasses. The player must exist before super.onCreate runs. Closing the activity
 * finishes it; onDestroy then quits the player and kills the app process.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import android.content.Intent
import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.unity3d.player.UnityPlayer
import org.json.JSONException

/**
 * Subclasses supply the presenter type and override handleCommand or unityInitSuccessful to react
 * to Unity commands.
 */
abstract class UnityPlayerActivity<P : IPresenter> : IBaseActivity<P>() {

    /**
     * Null until onCreate. All forwarding uses safe calls, so events that arrive while it is null
     * fall back to the default Activity handling.
     */
    protected var mUnityPlayer: UnityPlayer? = null

    /**
     * @param command 消息命令关键字
     * @param params  消息内容  多个消息用[#@]分隔  客户端
     */
    protected open fun sendMsgToUnity(command: String, params: String?) {
        // Builds the wire string. For example, command "1002" with params "a" gives "1002#@a";
        // null or empty params send just "1002".
        val sb = StringBuilder()
        sb.append(command)
        if (!params.isNullOrEmpty()) {
            sb.append("#@").append(params)
        }
        AppLog.e("unity:sendMsg=$sb")
        UnityPlayer.UnitySendMessage("RootManager", "ExecuteCommand", sb.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //去掉标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFormat(PixelFormat.RGBX_8888)
        AppManager.getAppManager().addActivity(this)
        // Created before super.onCreate, so code reached from the base class's onCreate already
        // sees a non-null player.
        mUnityPlayer = UnityPlayer(this)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        mUnityPlayer?.resume()
    }

    override fun onPause() {
        super.onPause()
        mUnityPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Exceptions from quit are swallowed so that killProcess below always runs.
            mUnityPlayer?.quit()
        } catch (e: Exception) {
        }
        //killProcess:杀掉进程  ->  也杀掉其他整个模块
        Process.killProcess(Process.myPid())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mUnityPlayer?.lowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only the critical running level is forwarded to Unity; all other trim levels go to super
        // alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer?.lowMemory()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer?.configurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return if (event != null) {
            // Only ACTION_MULTIPLE key events are injected here; others take normal dispatch and
            // reach onKeyDown or onKeyUp.
            if (event.action == KeyEvent.ACTION_MULTIPLE) mUnityPlayer?.injectEvent(event)
                    ?: super.dispatchKeyEvent(event) else super.dispatchKeyEvent(event)
        } else super.dispatchKeyEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Unity consumes touch input first; super is used only while the player is null.
        return mUnityPlayer?.injectEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: super.onGenericMotionEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 增加返回键处理逻辑
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is never injected into Unity. Both it and onBackPressed close the
            // activity through back().
            back()
            true
        } else mUnityPlayer?.injectEvent(event) ?: super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // Finishing leads to onDestroy, which quits the player and ends the process.
        finish()
    }

    //依据客户端命令，处理未知消息
    protected open fun handleCommand(command: String, params: String?) {

    }

    //依据客户端命令，处理未知消息
    open fun handleMsg(command: String, params: String?) {

    }

    /**
     * Unity端初始化完成后发送消息给客户端，
     * 客户端接收到消息后在此做一些初始化的逻辑
     */
    @Throws(JSONException::class)
    protected open fun unityInitSuccessful() {}

    /**
     * 接收Unity端发出的‘_ExecuteCommand’消息
     * （多个消息用 [#@] 拼接）
     * 并按统一的命令来解析以及处理消息
     */
    @Throws(JSONException::class)
    open fun _ExecuteCommand(msg: String) {
        AppLog.e("unity: $msg")
        // For example, "1002#@abc" gives command "1002" with params "abc", while "1" gives params
        // null. Text after a second separator is dropped.
        val datas = msg.split("#@")
        val params = if (datas.size > 1) datas[1] else null
        // "2004", "1002" and "1004" reach handleCommand exactly as the else branch would. "0"
        // answers Unity with command "0" and a fixed address.
        when (datas[0]) {
            "1" -> unityInitSuccessful()
            "2004" -> handleCommand("2004", params)
            "0" -> sendMsgToUnity("0", "https://build.vendor.example/app")
            "6001" -> back()
            "1002" -> handleCommand("1002", params)
            "1004" -> handleCommand("1004", params)
            "10000" -> {
                // When Unity sends no params, the toast falls back to a default error text.
                val message = params ?: "Unity出错"
                try {
                    // Only a digits-only message is parsed, and only the value 5 triggers toLogin.
                    // A digit string too large for Int makes toInt throw, which is caught.
                    if (TextUtils.isDigitsOnly(message)) {
                        if (message.toInt() == 5) {
                            toLogin()
                        }
                    }
                } catch (ignored: Exception) {
                } finally {
                    // The toast always shows the raw message, including "5" after the login
                    // redirect has started.
                    ToastUtil.show(baseContext, message)
                }
            }
            else ->
                //未知消息  执行一些定制消息
                handleCommand(datas[0], params)
        }
    }

    private fun toLogin() {
        // The stored credentials are cleared before login opens. This activity itself is not
        // finished here.
        DataHelper.removeSF(baseContext, "user")
        DataHelper.removeSF(baseContext, "password")
        try {
            ToastUtil.show(baseContext, R.string.login_tip)
            ArmsUtils.startActivity(LoginActivity::class.java)
        } catch (ignored: Exception) {
        }
    }
}
