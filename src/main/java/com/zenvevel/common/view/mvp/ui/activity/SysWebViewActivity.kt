/*
 * Shows a web page in the layout's webView. onCreate reads the "title" and "url" extras and sets
 * the title. It configures and loads the view only when url is non-blank, so a missing or blank
 * url leaves the page empty. initWebView runs before loadUrl, so the scrollbar, JavaScript, zoom
 * and file-access settings already apply to the first load. onCreateView makes the status bar
 * transparent.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zenvevel.common.R
import com.zenvevel.common.util.StatusBarUtil
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlinx.android.synthetic.main.activity_sys_web_view.*

//以系统WebView展示传入的网页
class SysWebViewActivity : AppCompatActivity() {
    private var url: String? = null
    private var title: String? = null

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        StatusBarUtil.setStatusBarTransparent(this)
        return super.onCreateView(name, context, attrs)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sys_web_view)

        title=intent.getStringExtra("title")
        url=intent.getStringExtra("url")

        // The title is set even when url is blank, so a screen with no page still shows its
        // heading.
        setTitle(title)
        if (!url.isNullOrBlank()) {
            initWebView()
            //加载网页
            webView.loadUrl(url)
        }
    }

    private fun initWebView() {
        webView.isHorizontalScrollBarEnabled = false//水平不显示
        webView.isVerticalScrollBarEnabled = false //垂直不显示
        webView.overScrollMode = View.OVER_SCROLL_NEVER //不出现拉到头的感觉
        webView.settings.apply {
            loadsImagesAutomatically = true//支持自动加载图片
            useWideViewPort = true //将图片调整到适合WebView的大小
            javaScriptEnabled = true// 支持js
            javaScriptCanOpenWindowsAutomatically = true//支持通过JS打开新窗口
            defaultTextEncodingName = "UTF-8"
            // With both file-URL flags off, scripts in a page loaded from a file URL cannot reach
            // other files or other origins.
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            setSupportZoom(false) // 缩放
        }
        // Fresh client instances from agentweb replace whatever clients the view had before.
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
    }

}
