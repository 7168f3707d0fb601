/*
 * Hosts a one-page ViewPager showing a ProcessFragment for the project named in the launching
 * intent. initData sets the title and reads "projectName". If a stored "processTips" preference
 * holds text, it first shows a dialog with that text. The dialog's agree button only closes it.
 * The pager adapter serves fragments from a local list built before the adapter is attached.
 */
package com.zenvevel.bim.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerProcessConnectionComponent
import com.zenvevel.bim.di.module.ProcessConnectionModule
import com.zenvevel.bim.mvp.contract.ProcessConnectionContract
import com.zenvevel.bim.mvp.presenter.ProcessConnectionPresenter
import com.zenvevel.bim.mvp.ui.fragment.ProcessFragment
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import per.goweii.anylayer.Layer

class ProcessConnectionActivity : IBaseActivity<ProcessConnectionPresenter>(), ProcessConnectionContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerProcessConnectionComponent
                .builder()
                .appComponent(appComponent)
                .processConnectionModule(ProcessConnectionModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.bim_activity_process_connection
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = getString(R.string.process_connection)
        // The intent must carry "projectName"; the cast to non-null String throws when the extra
        // is absent.
        val projectName = intent.getStringExtra("projectName") as String
        // The check runs each time the activity is created. The tips dialog therefore reappears on
        // every open while the preference stays non-empty.
        if (!DataHelper.getStringSF(this, "processTips").isNullOrEmpty()) {
            showTipsDialog()
        }


        val fl = mutableListOf<ProcessFragment>()
        // Only one fragment is added, so the pager has exactly one page.
        fl.add(ProcessFragment.newInstance(projectName))

        val vpData = findViewById<ViewPager>(R.id.viewPager)
        // The limit equals the page count, so every page stays created instead of being destroyed
        // off screen.
        vpData.offscreenPageLimit = fl.size
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment is resumed; any
        // other page is held at started.
        vpData.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Returns the instance already in fl rather than creating a new one, so each position
            // maps to a fixed fragment object.
            override fun getItem(position: Int): Fragment = fl[position]

            override fun getCount(): Int = fl.size
        }
    }

    private fun showTipsDialog() {
        DialogUtil.showCustomDialog(this, R.layout.bim_dialog_process_tips, Layer.DataBinder { layer ->
            val tvContent = layer.getView<TextView>(R.id.tvContent)
            // The preference is read again at bind time, so the dialog shows whatever text is
            // stored at that moment.
            tvContent?.text = DataHelper.getStringSF(this@ProcessConnectionActivity, "processTips")
            // Agreeing only dismisses the layer; nothing is written back.
            layer.getView<View>(R.id.btnAgree)?.setOnClickListener {
                layer.dismiss()
            }
        })
    }

    override fun useFragment(): Boolean {
        return true
    }
}
