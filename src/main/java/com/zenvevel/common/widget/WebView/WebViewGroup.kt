/*
 * Fills the frame with one JavaScript-enabled web view; a plain WebViewClient keeps link
 * navigation inside the view instead of handing it to another app.
 */
package com.zenvevel.common.widget.WebView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * A frame holding one web view that opens pages inside itself.
 */
class WebViewGroup(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val webView = WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadUrl(url: String?) {
        // Null or empty URLs are ignored.
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }
}
