/*
 * Shows one technology document passed in through the intent, with its number, dates, remarks and
 * attached files. Tapping a file opens it directly when a local copy exists. Otherwise it starts
 * the download screen and remembers which row was tapped. When a "change_file_status" event
 * arrives over the event bus, only that remembered row is redrawn.
 */
package com.zenvevel.quality.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.view.mvp.ui.adapter.AdapterFileList
import com.zenvevel.quality.R
import com.zenvevel.quality.di.component.DaggerTechnologyArchiveDetailComponent
import com.zenvevel.quality.di.module.TechnologyArchiveDetailModule
import com.zenvevel.quality.entity.TechnologyDocE
import com.zenvevel.quality.mvp.contract.TechnologyArchiveDetailContract
import com.zenvevel.quality.mvp.presenter.TechnologyArchiveDetailPresenter
import com.jess.arms.di.component.AppComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.quality_activity_technology_archive_detail.*
import org.simple.eventbus.Subscriber

class TechnologyArchiveDetailActivity : IBaseActivity<TechnologyArchiveDetailPresenter>(), TechnologyArchiveDetailContract.View, BaseQuickAdapter.OnItemClickListener {
    @Inject
    lateinit var adapterFile: AdapterFileList

    /**
     * Row of the last file sent to the download screen, starting at 0; changeFileStatus refreshes
     * this row.
     */
    private var filePosition: Int = 0

    override fun useEventBus(): Boolean = true

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerTechnologyArchiveDetailComponent.builder()
                .appComponent(appComponent)
                .technologyArchiveDetailModule(TechnologyArchiveDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.quality_activity_technology_archive_detail

    override fun initData(savedInstanceState: Bundle?) {
        initWidgetValue()
    }

    private fun initWidgetValue() {
        // The extra must be present and be a TechnologyDocE; otherwise this cast throws and the
        // screen cannot start.
        val e = intent.getParcelableExtra<Parcelable>("technologyDocE") as TechnologyDocE
        title = e.catalog

        tvName.text = e.doc_number
        tvDate.text = e.doc_date
        tvCreationDate.text = e.doc_create_date
        tvRemarks.text = e.doc_remarks

        listFile.layoutManager = LinearLayoutManager(this)
        // Clicks are handled by this activity's onItemClick, which reads the file from the
        // adapter's data at the clicked position.
        adapterFile.onItemClickListener = this
        listFile.adapter = adapterFile
        adapterFile.setNewData(e.file_list)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val e: FileE = adapterFile.data[position]
        // The file's url decides the branch: a local copy is opened in place, and no local copy
        // means a download.
        if (FileUtil.hasFile(this, e.url)) {
            val path = FileUtil.getFilePathByUrl(this, e.url)
            // When the url resolves to no local path, the tap does nothing.
            if (path != null) FileUtil.openFile(this, path)
        } else {
            filePosition = position
            launchActivity(Intent(this, DownloadFileActivity::class.java).putExtra("fileInfo", e))
        }
    }

    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        adapterFile.notifyItemChanged(filePosition)
    }
}
