/*
 * Downloads one attachment and shows its progress, then opens it. initData reads a FileE from the
 * "fileInfo" extra, shows its name and starts FileDownUtil with this activity as the listener. The
 * four DownListener callbacks update the status text and progress bar. On completion the activity
 * stores the file's path and posts an event tagged "change_file_status" on the default EventBus.
 * It then opens the file.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileDownUtil
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.di.component.DaggerDownloadFileComponent
import com.zenvevel.common.view.di.module.DownloadFileModule
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.zenvevel.common.view.mvp.presenter.DownloadFilePresenter
import com.jess.arms.di.component.AppComponent

import java.io.File

import org.simple.eventbus.EventBus

class DownloadFileActivity : IBaseActivity<DownloadFilePresenter>(), DownloadFileContract.View, FileDownUtil.DownListener {

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Stays empty until downComplete sets it, so btnClick before then passes an empty path to
     * FileUtil.openFile.
     */
    private var filePath = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDownloadFileComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .downloadFileModule(DownloadFileModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_download_file //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.annex_download)
        // If the "fileInfo" extra is missing, casting null to the non-null FileE throws, so
        // callers must always send it.
        val fileInfo = intent.getParcelableExtra("fileInfo") as FileE
        findViewById<TextView>(R.id.tvFileName).text = fileInfo.org_name
        FileDownUtil.startTask(this, fileInfo.url, this)
    }

    fun btnClick(v: View) {
        FileUtil.openFile(this, filePath)
    }


    override fun downStartPre() {
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_start)
    }

    override fun downProgress(progress: Float, curSize: Long, allSize: Long) {
        // Progress is treated as a fraction: 0.456 becomes 45.6 and toInt truncates it to 45.
        findViewById<ProgressBar>(R.id.progressBar).progress = (progress * 100).toInt()
        // The status shows raw byte counts, such as "… (512 / 2048)".
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_start) + " (" + curSize + " / " + allSize + ")"
    }

    override fun downComplete(file: File) {
        // Posted with the tag "change_file_status", so only subscribers registered under that tag
        // receive it.
        EventBus.getDefault().post(EventBusObject(1), "change_file_status")
        // The bar is set to 100 outright, so it ends full even if the last progress callback was
        // below 1.0.
        findViewById<ProgressBar>(R.id.progressBar).progress = 100
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_complete)
        filePath = file.path
        FileUtil.openFile(this, filePath)
    }

    override fun downError() {
        findViewById<TextView>(R.id.tvStatus).text = getString(R.string.down_failure)
    }
}
