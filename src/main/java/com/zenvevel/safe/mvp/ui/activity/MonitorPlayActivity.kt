/*
 * Plays a live camera stream from EZOpenSDK on a SurfaceView, and lets the user hold direction
 * buttons to move the device. initData reads the device serial, channel and control flag from the
 * intent and registers the surface callback. It then sets the stored token and creates and starts
 * the player, while surfaceCreated and surfaceDestroyed attach and detach the surface. The player
 * reports back through mHandler, and presses on the direction buttons go to the presenter's
 * startChange and stopChange.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerMonitorPlayComponent
import com.zenvevel.safe.di.module.MonitorPlayModule
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.mvp.presenter.MonitorPlayPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.videogo.errorlayer.ErrorInfo
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer

import kotlinx.android.synthetic.main.safe_activity_monitor_play.*
import me.jessyan.autosize.AutoSizeCompat

class MonitorPlayActivity : IBaseActivity<MonitorPlayPresenter>(), MonitorPlayContract.View
        , SurfaceHolder.Callback
        , View.OnTouchListener {

    private var mHolder: SurfaceHolder? = null
    private var player: EZPlayer? = null
    private var deviceSerial: String? = null
    private var channel: String? = null
    // Only the value 1 shows the control layout once play starts; any other value, including the
    // default 0 when the extra is absent, hides it.
    private var control = 0

    override fun getResources(): Resources {
        // Rescales density on each call, so every resource lookup is sized against a width of
        // 1334.
        AutoSizeCompat.autoConvertDensityBaseOnWidth(super.getResources(), 1334f)
        return super.getResources()
    }

    override fun useAutoSize(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Drops queued player messages before release, so handleMessage does not touch the views
        // of a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        player?.release()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses while the activity is stopped and restarts in onResume on the same
        // player, which is freed only in onDestroy.
        player?.stopRealPlay()
    }

    override fun onResume() {
        super.onResume()
        player?.startRealPlay()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMonitorPlayComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .monitorPlayModule(MonitorPlayModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.safe_activity_monitor_play
    }

    override fun initData(savedInstanceState: Bundle?) {

        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        deviceSerial = intent.getStringExtra("deviceSerial")
        channel = intent.getStringExtra("channel")
        control = intent.getIntExtra("control", 0)
        tvTitle.text = intent.getStringExtra("name") ?: ""
        btnLeft.setOnTouchListener(this)
        btnRight.setOnTouchListener(this)
        btnUp.setOnTouchListener(this)
        btnDown.setOnTouchListener(this)

        btnBack.setOnClickListener {
            killMyself()
        }
        mHolder = surface.holder
        mHolder?.addCallback(this)
        // A missing stored token becomes an empty string rather than null before it reaches the
        // SDK.
        val token = DataHelper.getStringSF(baseContext, "ysytoken") ?: ""
        // The player gets mHolder here and again in surfaceCreated, so the surface reaches it
        // whichever happens first.
        updateToken(token)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        // Detaches the surface before it is destroyed; clearing mHolder means a later updateToken
        // would pass null.
        player?.setSurfaceHold(null)
        mHolder = null
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        player?.setSurfaceHold(holder)
        mHolder = holder
    }

    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // real play started
                102 -> {
                    layout_progress.visibility = View.GONE
                    if (control==1){
                        layoutControl.visibility = View.VISIBLE
                    }else{
                        layoutControl.visibility = View.GONE
                    }
                }
                // real play failed
                103 -> {
                    run {
                        // msg.obj must be an ErrorInfo. An empty description falls back to a fixed
                        // message; otherwise the description and code are joined with no
                        // separator, so "x" and code 400 give "x400".
                        val errorInfo = msg.obj as ErrorInfo
                        progress_bar.visibility = View.GONE
                        tv_state.text = if (TextUtils.isEmpty(errorInfo.description)) "播放失败"
                        else errorInfo.description + errorInfo.errorCode
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun updateToken(token: String) {
        EZOpenSDK.getInstance().setAccessToken(token)
        // Throws if the channel extra is missing or is not a decimal integer.
        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, Integer.parseInt(channel!!))
        player?.setHandler(mHandler)
        player?.setSurfaceHold(mHolder)
        player?.startRealPlay()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Left maps to 2, Right to 3, Up to 0 and Down to 1; any other view also gets 0.
        val direction = when (v.id) {
            R.id.btnLeft -> 2
            R.id.btnRight -> 3
            R.id.btnUp -> 0
            R.id.btnDown -> 1
            else -> 0
        }
        // Move events send nothing, so one press gives one start and one stop.
        if (event.action == MotionEvent.ACTION_DOWN) {
            //startChange
            mPresenter?.startChange(direction, deviceSerial!!, channel!!)
        } else if (event.action == MotionEvent.ACTION_UP
                || event.action == MotionEvent.ACTION_CANCEL) {
            //停止转动
            mPresenter?.stopChange(deviceSerial!!, channel!!)
        }
        // When the activity's onTouchEvent returns false, the button's own touch handling still
        // runs.
        return super.onTouchEvent(event)
    }
}
