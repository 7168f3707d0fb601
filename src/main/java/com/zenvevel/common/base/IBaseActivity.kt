/*
 * Base activity for MVP screens, built on the arms BaseActivity and implementing BaseView. It
 * applies AutoSize density on resource reads and makes the status bar transparent. When focus
 * changes, it pushes the toolbar below the status bar, and it mirrors titles into the toolbar
 * title view. It hides the soft keyboard on touches outside the focused EditText. It also shows
 * one loading layer, counted across showLoading and hideLoading. onDestroy resets that count,
 * dismisses the layer and cancels the timer.
 */
package com.zenvevel.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.view.MarginLayoutParamsCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DeviceUtils

import me.jessyan.autosize.AutoSizeCompat

import per.goweii.anylayer.Layer

abstract class IBaseActivity<P : IPresenter> : BaseActivity<P>(),
    BaseView {

    private var loadingView: Layer? = null

    /**
     * Counts outstanding showLoading calls, and the layer is dismissed only when hideLoading
     * brings this to zero. For example, two shows followed by one hide keep the layer visible.
     */
    private var showLoadingCount: Int = 0
    protected var timer: RxTimer? = null
    protected var page: Int = 0
    protected var pageCount = 1

    /**
     * When false, dispatchTouchEvent skips the outside-touch keyboard check entirely.
     */
    protected var hideKeyBord = true

    override fun getResources(): Resources {
        if (useAutoSize())
            // Applied on every read, so the adjusted density is in place whenever resources are
            // used.
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val toolbar = findViewById<View>(R.id.toolbar)
        if (toolbar != null) {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // The top of the visible frame is taken as the status bar height and used as the
            // toolbar's top margin, while the start, end and bottom margins are kept.
            val statusBarHeight = rect.top
            DeviceUtil.setMargins(
                toolbar,
                (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
                statusBarHeight,
                (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
                (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
        }
    }

    // Each title set (and the first one, after onCreate) shows in the screen's own bar.
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView>(R.id.toolbar_title)?.text = title
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // This callback runs for each inflated view, so the status bar call repeats and always
        // runs before super creates the view.
        if(useTransparentStatusBar()){
            StatusBarUtil.setStatusBarTransparent(this)
        }
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Left empty, so no dependency injection component is set up at this level.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun showLoading() {
        // The count is incremented before any layer check, so each call needs a matching
        // hideLoading.
        showLoadingCount++
        if (loadingView == null) {
            // The layer is created on first use and reused after that.
            loadingView = DialogUtil.showLoading(this)
        }
        loadingView?.apply {
            if(!isShow)
                show()
        }
    }

    override fun hideLoading() {
        showLoadingCount--
        loadingView?.apply {
            if (isShow) {
                if(showLoadingCount == 0) {
                    dismiss()
                }
            }
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(resources.getString(msg))

    }

    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(this, cls))
    }

    override fun killMyself() {
        finish()
    }

    override fun useEventBus(): Boolean {
        return false
    }

    override fun useFragment(): Boolean {
        return false
    }

    open fun useTransparentStatusBar():Boolean{
        return true
    }
    open fun useAutoSize(): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (hideKeyBord && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Only a touch outside the focused EditText hides the keyboard, so touches inside it
            // keep typing uninterrupted.
            if (isShouldHideInput(v, ev)) {
                DeviceUtils.hideSoftKeyboard(baseContext, v)
                //清除EditText的焦点
                v?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        return if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, left 100 and width 200 give right 300, so x 300 returns true.
            !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        } else {
            // 如果焦点不是EditText则忽略
            false
        }
    }

    override fun onDestroy() {
        // Reset first, and the layer is dismissed directly whatever the count was.
        showLoadingCount = 0
        if(loadingView?.isShow == true)
            loadingView?.dismiss()
        // Stops a timer a subclass may have started before the activity is torn down.
        timer?.cancel()
        super.onDestroy()
    }
}
