/*
 * Shows a web panorama for an area and lets the user switch between buildings. initData reads a
 * serialized building list, an area name and a start URL from the launching intent. It fills the
 * title and copies each building's temp_building_name into area, then loads the start URL. Tapping
 * the area row opens a single-choice picker over area, and the chosen position is looked up in
 * allBuilds to load that building's url. Both lists share one order, so a picker position is also
 * a building index.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerPanoramicComponent
import com.zenvevel.bim.di.module.PanoramicModule
import com.zenvevel.bim.mvp.contract.PanoramicContract
import com.zenvevel.bim.mvp.presenter.PanoramicPresenter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.entity.TunnelUnitProjectE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.widget.WebView.WebViewGroup
import com.jess.arms.di.component.AppComponent

class PanoramicActivity : IBaseActivity<PanoramicPresenter>(), PanoramicContract.View {
    /**
     * Filled in the same order as allBuilds, so an index in this list is also an index in
     * allBuilds.
     */
    private val area = arrayListOf<String>()
    private var allBuilds: List<TunnelUnitProjectE>? = null

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPanoramicComponent
                .builder()
                .appComponent(appComponent)
                .panoramicModule(PanoramicModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.bim_activity_panoramic
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Requires the caller to put the list under "tempBuildingList"; the unchecked cast trusts
        // its element type.
        allBuilds = intent.getSerializableExtra("tempBuildingList") as List<TunnelUnitProjectE>
        val title = findViewById<TextView>(R.id.tvTitle)
        title.text = intent.getStringExtra("areaName") ?: ""
        allBuilds?.apply {
            // The toolbar arrow is made visible only when at least one building was passed;
            // otherwise it keeps its layout visibility.
            if (isNotEmpty()) {
                val arrow = findViewById<ImageView>(R.id.toolbarArrow)
                arrow.visibility = View.VISIBLE
            }
            forEach { area.add(it.temp_building_name) }
        }
        val webView = findViewById<WebViewGroup>(R.id.webView)
        val url = intent.getStringExtra("url")
        // The first page comes from the separate "url" extra, not from any entry of allBuilds.
        webView.loadUrl(url)
    }

    fun btnClick(view: View) {
        if (view.id == R.id.llArea) {
            DialogUtil.showSinglePickDialog(this, "", area, object : DialogUtil.OnItemSelectedListener {
                override fun onItemSelected(selStr: String, position: Int) {
                    val title = findViewById<TextView>(R.id.tvTitle)
                    title.text = selStr
                    var url = ""
                    // Scans for the entry whose index equals the picked position. For example,
                    // picking the third name (position 2) loads allBuilds[2].url. If no index
                    // matches, url keeps its initial value.
                    allBuilds!!.forEachIndexed { index, buildE ->
                        if (position == index) {
                            url = buildE.url
                        }
                    }
                    val webView = findViewById<WebViewGroup>(R.id.webView)
                    webView.loadUrl(url)
                }
            })
        }
    }
}
