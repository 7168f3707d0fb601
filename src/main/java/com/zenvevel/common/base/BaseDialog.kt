/*
 * Base for dialog fragments that inflate a subclass layout and expose behaviour through
 * overridable hooks. onCreate applies the frameless style from getStyle, and onCreateView inflates
 * getLayout. onViewCreated calls init, then sets the key listener and the outside-touch and
 * cancelable flags. onStart applies the animation and window size through setWindow. show ignores
 * a second request while a fragment with the same tag exists, and dismiss tolerates state loss.
 */
package com.zenvevel.common.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zenvevel.common.R

abstract class BaseDialog : DialogFragment(), DialogInterface.OnKeyListener {
    /**
     * Returning false leaves every key, back included, to the dialog's default handling;
     * subclasses override this to consume keys.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun init(view: View, saveInstanceState: Bundle?)

    protected open fun setCancelAble(): Boolean {
        return true
    }

    protected open fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * -1 means no custom window animation, which is the value onStart checks before calling
     * setWindowAnimations.
     */
    protected open fun setAnimation(): Int {
        return -1
    }

    protected open fun setWindow(params: WindowManager.LayoutParams) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT

    }

    protected open fun getStyle(): Int {
        return R.style.DialogStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_FRAME, getStyle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view, savedInstanceState)

        dialog?.setOnKeyListener(this)
        dialog?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        isCancelable = setCancelAble()

    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window!!
        if (setAnimation() != -1) {
            window.setWindowAnimations(setAnimation())
        }
        // The attributes are edited and then assigned back so the window applies the new size.
        val params = window.attributes
        setWindow(params)
        window.attributes = params
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            // showNow commits synchronously, so a quick second call already finds the tag and is
            // ignored.
            super.showNow(manager, tag)
        }
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }
}
