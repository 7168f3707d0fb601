/*
 * Maps the keyboard's search action to a click on the btnSearch view under the editor's root view.
 */
package com.zenvevel.common.widget.searchview

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenvevel.common.R

/**
 * The keyboard's search key does what the layer's search button does.
 */
class SearchLayerEditorActionListener<T, A>(private val binder: SearchLayerBinder<T, A>) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        // Reports the action as handled only if that button exists and its click reached a
        // listener.
        return v.rootView.findViewById<android.view.View>(R.id.btnSearch)?.performClick() ?: false
    }
}
